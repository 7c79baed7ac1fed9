/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common;

/** Analytics engine settings (none are read by the live SDK). */
public class Parameter {
}
