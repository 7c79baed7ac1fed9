/*
 * Wraps one TemplateAd and forwards each call to it, guarding every call twice. The work runs
 * inside SdkGuard.runSafely or supplySafely, and both the lambda and the outer call catch any
 * Throwable and report it to AdvistaCrashHandler, so no exception reaches the caller. A null
 * templateAd is tolerated everywhere: actions do nothing and queries fall back to null, 0 or
 * false. The Activity-based show methods check that an Activity is alive before showing. When none
 * is, they send the ad's listener a show error through notifyShowError instead of showing.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.view.BaseAdView;
import com.zenvero.advista.util.ActivityResolver;
import com.zenvero.advista.util.SdkGuard;

/**
 * 广告代理管理
 */
public class AdControllerProxy {
  /**
   * May be null, and every method checks it before use. Because it is final, the proxy keeps the
   * same ad for its whole life, even after destroyAd.
   */
  public final TemplateAd templateAd;

  public AdControllerProxy(TemplateAd templateAd) {
    this.templateAd = templateAd;
  }

  public void closeAd() {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          if (templateAd != null) {
            templateAd.closeAd();
          }
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  public void destroyAd() {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          if (templateAd != null) {
            templateAd.destroy();
          }
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  public BaseAdView getAdView() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null ? templateAd.getAdView() : null;
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          null);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return null;
    }
  }

  /**
   * With no wrapped ad the result is 0; a failing read is reported and the method still returns an
   * int rather than throwing.
   */
  public int getECPM() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null ? templateAd.getECPM() : 0;
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          0);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return 0;
    }
  }

  public String getRequestId() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null ? templateAd.getRequestId() : null;
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          null);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return null;
    }
  }

  public boolean isReady() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null && templateAd.isReady();
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          false);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return false;
    }
  }

  public boolean isShow() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null && templateAd.isShow();
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          false);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return false;
    }
  }

  public boolean isValid() {
    try {
      return SdkGuard.supplySafely(() -> {
            try {
              return templateAd != null && templateAd.isValid();
            } catch (Throwable t) {
              AdvistaCrashHandler.reportInstrumentedCatch(t);
              return null;
            }
          },
          false);
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
      return false;
    }
  }

  public void setAdListener(AdListener adListener) {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          if (templateAd != null) {
            templateAd.setAdListener(adListener);
          }
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  /**
   * Shows without a caller-supplied Activity, so it has to find one itself before handing it to
   * the ad.
   */
  public void showAd() {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          if (templateAd == null) {
            return;
          }
          Activity activity = templateAd.activity;
          // activityRef is tried only when the activity field is null. A non-null but dead
          // Activity in the field skips it and goes straight to ActivityResolver.
          if (activity == null && templateAd.activityRef != null) {
            activity = (Activity) templateAd.activityRef.get();
          }
          // The top Activity is the last resort, used when neither the field nor the reference
          // gave an alive Activity.
          if (!SdkGuard.isAlive(activity)) {
            activity = ActivityResolver.getTopActivity();
          }
          // No alive Activity came from any source, so the listener gets the show error instead of
          // a show attempt.
          if (!SdkGuard.isAlive(activity)) {
            ALog.log("ADVISTA", "showAd(): no valid Activity. Use showAd(Activity) if load used non-Activity Context");
            notifyShowError(templateAd.getListener());
            return;
          }
          templateAd.showAd(activity);
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  /**
   * Sends code 70009, with its message from ErrorMsg, to the listener. A null listener is skipped,
   * and an exception thrown by the listener's callback is logged, not propagated. It is static so
   * it can be called without a proxy instance.
   */
  public static void notifyShowError(AdListener listener) {
    if (listener == null) {
      return;
    }
    try {
      listener.onShowError(70009, ErrorMsg.getErrMsgByMediaCode(70009));
    } catch (Throwable e) {
      LogUtils.reportException("AdControllerProxy", e);
    }
  }

  public void showAd(Activity activity) {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          // Unlike showAd(), no fallback Activity is searched for: a null or dead argument fails
          // at once with the show error.
          if (templateAd == null || !SdkGuard.isAlive(activity)) {
            if (templateAd != null) {
              notifyShowError(templateAd.getListener());
            }
            return;
          }
          templateAd.showAd(activity);
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  public void showAd(ViewGroup viewGroup) {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          // Shows into the container without an Activity. A null container or missing ad returns
          // silently, and no show error goes to the listener.
          if (templateAd != null && null != viewGroup) {
            templateAd.show(viewGroup);
          }
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }

  public void showAd(Activity activity, ViewGroup viewGroup) {
    try {
      SdkGuard.runSafely("AdControllerProxy", () -> {
        try {
          // Needs both a container and an alive Activity. If either is missing the listener gets
          // the show error, which showAd(ViewGroup) does not send.
          if (templateAd == null || null == viewGroup || !SdkGuard.isAlive(activity)) {
            if (templateAd != null) {
              notifyShowError(templateAd.getListener());
            }
            return;
          }
          templateAd.show(activity, viewGroup);
        } catch (Throwable t) {
          AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
      });
    } catch (Throwable e) {
      AdvistaCrashHandler.reportInstrumentedCatch(e);
    }
  }
}
