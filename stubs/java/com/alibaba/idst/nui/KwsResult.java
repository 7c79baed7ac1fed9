// Stand-in for Alibaba NUI (not served): a keyword-spotting result; streaming recognition has none.
package com.alibaba.idst.nui;

public class KwsResult {
}
