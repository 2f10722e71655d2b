/*
 * Gates every log call on the build type and a runtime system property before passing it to
 * android.util.Log. On a non-user build every call prints directly. Otherwise each call rereads
 * runtime.sdm.debug (default "W"), maps its first letter through toLevel, and combines that level
 * with Log.isLoggable for the tag. Verbose, debug and info lines need both checks to pass, while
 * warnings and errors print unconditionally whenever the property level is WARN or higher.
 */
package com.samsung.app.util;

import android.os.SystemProperties;
import android.util.Log;

import com.samsung.syncservice.Constants;

public final class Logger {
	private static final String RUNTIME_SDM_DEBUG = "runtime.sdm.debug";
	private static final String DEFAULT_LEVEL = "W";
	/**
	 * Fixed when the class loads; when true, every method skips both the property check and the
	 * isLoggable check.
	 */
	private static final boolean PRINTINGALL = !Constants.USER_BUILD;

	/**
	 * Only the first character counts, and only upper-case A, D, E, I, V and W are recognized;
	 * anything else, such as "w" or "X", maps to WARN. An empty string throws
	 * StringIndexOutOfBoundsException from charAt.
	 */
	public static int toLevel(String logLevel) {
		switch (logLevel.charAt(0)) {
		case 'A':
			return Log.ASSERT;
		case 'D':
			return Log.DEBUG;
		case 'E':
			return Log.ERROR;
		case 'I':
			return Log.INFO;
		case 'V':
			return Log.VERBOSE;
		case 'W':
			return Log.WARN;
		}
		return Log.WARN;
	}

	public static void v(String tag, String msg) {
		if (PRINTINGALL) {
			Log.v(tag, msg);
		} else {
			// Read on each call, so a change to the property takes effect without a restart.
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				// Both conditions must hold: with the property at "D" (3), toLevel gives 3 <= 2,
				// which is false, so verbose lines are dropped whatever isLoggable says.
				if (Log.isLoggable(tag, Log.VERBOSE)
						&& toLevel(rtimedebug) <= Log.VERBOSE) {
					Log.v(tag, msg);
				}
			} catch (IllegalArgumentException e) {
				Log.v(tag, "Log tag is too long");
			}
		}

	}

	public static void v(String tag, String msg, Throwable tr) {
		if (PRINTINGALL) {
			Log.v(tag, msg, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				if (Log.isLoggable(tag, Log.VERBOSE)
						&& toLevel(rtimedebug) <= Log.VERBOSE) {
					Log.v(tag, msg, tr);
				}
			} catch (IllegalArgumentException e) {
				Log.v(tag, "Log tag is too long");
			}
		}
	}

	public static void d(String tag, String msg) {
		if (PRINTINGALL) {
			Log.d(tag, msg);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				// Example: property "D" gives 3 <= 3, so output depends only on isLoggable;
				// property "W" (5) drops every debug line.
				if (Log.isLoggable(tag, Log.DEBUG)
						&& toLevel(rtimedebug) <= Log.DEBUG) {
					Log.d(tag, msg);
				}
			} catch (IllegalArgumentException e) {
				Log.d(tag, "Log tag is too long");
			}
		}
	}

	public static void d(String tag, String msg, Throwable tr) {
		if (PRINTINGALL) {
			Log.d(tag, msg, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				if (Log.isLoggable(tag, Log.DEBUG)
						&& toLevel(rtimedebug) <= Log.DEBUG) {
					Log.d(tag, msg, tr);
				}
			} catch (IllegalArgumentException e) {
				Log.d(tag, "Log tag is too long");
			}
		}
	}

	public static void i(String tag, String msg) {
		if (PRINTINGALL) {
			Log.i(tag, msg);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				if (Log.isLoggable(tag, Log.INFO)
						&& toLevel(rtimedebug) <= Log.INFO) {
					Log.i(tag, msg);
				}
			} catch (IllegalArgumentException e) {
				Log.i(tag, "Log tag is too long");
			}
		}
	}

	public static void i(String tag, String msg, Throwable tr) {
		if (PRINTINGALL) {
			Log.i(tag, msg, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			try {
				if (Log.isLoggable(tag, Log.INFO)
						&& toLevel(rtimedebug) <= Log.INFO) {
					Log.i(tag, msg, tr);
				}
			} catch (IllegalArgumentException e) {
				Log.i(tag, "Log tag is too long");
			}
		}
	}

	public static void w(String tag, String msg) {
		if (PRINTINGALL) {
			Log.w(tag, msg);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);

			if (toLevel(rtimedebug) >= Log.WARN) {
				Log.w(tag, msg);
			} else {
				try {
					if (Log.isLoggable(tag, Log.WARN)) {
						Log.w(tag, msg);
					}
				} catch (IllegalArgumentException e) {
					Log.w(tag, "Log tag is too long");
				}
			}
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (PRINTINGALL) {
			Log.w(tag, msg, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);

			if (toLevel(rtimedebug) >= Log.WARN) {
				Log.w(tag, msg, tr);
			} else {
				try {
					if (Log.isLoggable(tag, Log.WARN)) {
						Log.w(tag, msg, tr);
					}
				} catch (IllegalArgumentException e) {
					Log.w(tag, "Log tag is too long");
				}
			}
		}
	}

	public static void w(String tag, Throwable tr) {
		if (PRINTINGALL) {
			Log.w(tag, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			if (toLevel(rtimedebug) >= Log.WARN) {
				Log.w(tag, tr);
			} else {
				try {
					if (Log.isLoggable(tag, Log.WARN)) {
						Log.w(tag, tr);
					}
				} catch (IllegalArgumentException e) {
					Log.w(tag, "Log tag is too long");
				}
			}
		}
	}

	public static void e(String tag, String msg) {
		if (PRINTINGALL) {
			Log.e(tag, msg);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);
			// Compares against WARN, not ERROR, so errors follow the same rule as warnings; only
			// the fallback branch tests isLoggable at ERROR.
			if (toLevel(rtimedebug) >= Log.WARN) {
				Log.e(tag, msg);
			} else {
				try {
					if (Log.isLoggable(tag, Log.ERROR)) {
						Log.e(tag, msg);
					}
				} catch (IllegalArgumentException e) {
					Log.e(tag, "Log tag is too long");
				}
			}
		}
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (PRINTINGALL) {
			Log.e(tag, msg, tr);
		} else {
			String rtimedebug = SystemProperties.get(RUNTIME_SDM_DEBUG,
					DEFAULT_LEVEL);

			if (toLevel(rtimedebug) >= Log.WARN) {
				Log.e(tag, msg, tr);
			} else {
				try {
					if (Log.isLoggable(tag, Log.ERROR)) {
						Log.e(tag, msg, tr);
					}
				} catch (IllegalArgumentException e) {
					Log.e(tag, "Log tag is too long");
				}
			}
		}
	}

}
