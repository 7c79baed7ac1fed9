package com.fl.saas.base.widget;

/** The winning bid of a request (BaseAdAdapter.getWinInfo); the manager fills it. */
public class WinAdInfo {
}
