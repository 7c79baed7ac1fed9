/*
 * Decides when and how to step live playback down one quality level after a stall or error.
 * handleLiveStallOrError checks eligibility and schedules autoDemoteRunnable on a main-thread
 * handler. The runnable either hands off to the player's error handling, silently lowers the real
 * resolution in auto mode, or asks the player observer to confirm a manual downgrade. isRunning
 * stops a second attempt from being scheduled while one is pending, and canceledDowngrade, set
 * when a prompt is declined, blocks further manual attempts until reset. Pause clicks cancel a
 * pending attempt; a resolution change resets both flags.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.listener.LiveClickListener;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveClarityStrategy implements LiveClickListener {

    private static final long DIALOG_CANCEL_DELAY = 5 * 1000;
    public static final long STALL_TIME_CLOCK_MS = 8 * 1000;
    public static final long ERROR_TIME_CLOCK_MS = 0;

    private static final String AUTO_SIZE = "auto";

    private final FusionPlayer mFusionPlayer;

    private final FusionPlayerModel mFusionPlayerModel;

    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays true from scheduling until the attempt finishes, is answered or is cancelled. While a
     * manual prompt awaits its answer it remains true, so no second attempt is scheduled.
     */
    private final AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Set when a manual downgrade is declined; it is checked only on the manual path and cleared
     * only by reset.
     */
    private boolean canceledDowngrade = false;

    public LiveClarityStrategy(FusionPlayer fusionPlayer, FusionPlayerModel fusionPlayerModel) {
        this.mFusionPlayer = fusionPlayer;
        this.mFusionPlayerModel = fusionPlayerModel;
    }

    /**
     * Returns whether an attempt was scheduled; interval is the delay in milliseconds. The
     * runnable re-checks the player when it runs, since the player may change during the delay.
     */
    public boolean handleLiveStallOrError(long interval) {
        if (!canDowngradeNow()) {
            Log.d("FusionPlayerListener", "downgrade------------ can't downgradeNow");
            return false;
        }
        mHandler.postDelayed(autoDemoteRunnable, interval);
        isRunning.set(true);
        return true;
    }

    private boolean canDowngradeNow() {
        if (!CustomSettings.Holder.mSettings.isNeedAutoDemote()) {
            return false;
        }
        if (isRunning.get()) {
            return false;
        }
        if (mFusionPlayerModel == null || mFusionPlayer == null || mFusionPlayerModel.isReleased() || mFusionPlayer.getAutoLiveResolutions() == null) {
            return false;
        }
        // In auto mode, eligibility uses the auto list and the real resolution now playing, and
        // ignores canceledDowngrade.
        if (StringUtils.equals(mFusionPlayer.getCurrentResolution(), AUTO_SIZE)) {
            ArrayList<String> autoResolutions = new ArrayList<>(Arrays.asList(mFusionPlayer.getAutoLiveResolutions()));
            String nextResolution = findNextAvailableResolution(mFusionPlayer.getAutoCurRealLiveResolution(), autoResolutions);
            return nextResolution != null;
        }
        String currentResolution = mFusionPlayer.getCurrentResolution();
        String[] resolutions = mFusionPlayer.getResolutions();
        String nextResolution = findNextAvailableResolution(currentResolution, new ArrayList<>(Arrays.asList(resolutions)));
        return nextResolution != null && !canceledDowngrade;
    }

    public final Runnable autoDemoteRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-checked because the player may have been released during the delay. Each path
            // clears isRunning; for a manual prompt this happens only once the observer answers.
            if (mFusionPlayerModel == null || mFusionPlayer == null || mFusionPlayerModel.isReleased() || mFusionPlayer.getAutoLiveResolutions() == null) {
                isRunning.set(false);
                return;
            }

            // With backup downgrade enabled, resolution stepping is skipped and the error handler
            // takes over.
            if (CustomSettings.Holder.mSettings.isBackupDowngradeWhenStall()) {
                mFusionPlayer.handleLiveErrorSituation();
                isRunning.set(false);
            } else {
                if (StringUtils.equals(mFusionPlayer.getCurrentResolution(), AUTO_SIZE)) {
                    ArrayList<String> resolutions = new ArrayList<>(Arrays.asList(mFusionPlayer.getAutoLiveResolutions()));
                    String nextResolution = findNextAvailableResolution(mFusionPlayer.getAutoCurRealLiveResolution(), resolutions);
                    if (nextResolution != null) {
                        Log.d("FusionPlayerListener", "downgrade------------ auto downgrade:" + nextResolution);
                        mFusionPlayer.setAutoCurRealLiveResolution(nextResolution);
                    } else {
                        mFusionPlayer.handleLiveErrorSituation();
                    }
                    isRunning.set(false);
                } else {
                    String currentResolution = mFusionPlayer.getCurrentResolution();
                    String[] resolutions = mFusionPlayer.getResolutions();
                    String nextResolution = findNextAvailableResolution(currentResolution, new ArrayList<>(Arrays.asList(resolutions)));
                    // With no lower level left, control goes to error handling; a previously
                    // declined downgrade just ends quietly.
                    if (nextResolution == null || canceledDowngrade) {
                        if (nextResolution == null) {
                            mFusionPlayer.handleLiveErrorSituation();
                        }
                        isRunning.set(false);
                    } else {
                        // isRunning is released inside the callback, so the attempt stays pending
                        // until the observer answers.
                        mFusionPlayer.getPlayerObserver().onLivePrepareDowngrade(currentResolution, nextResolution, isAccept -> {
                            if (isAccept) {
                                Log.d("FusionPlayerListener", "downgrade------------ manual downgrade:" + nextResolution);
                                mFusionPlayer.setCurLiveResolution(nextResolution);
                            } else {
                                canceledDowngrade = true;
                            }
                            isRunning.set(false);
                        });
                    }
                }
            }
        }
    };

    @Override
    public void onLivePauseClick() {
        cancelDowngrade();
    }

    @Override
    public void onLiveResolutionChanged() {
        reset();
    }

    /**
     * Removes "auto" from the list passed in, which is why callers hand in fresh copies, then
     * sorts by ascending weight and returns the entry right after the current one. Example: [hd,
     * sd, origin] with current hd sorts to [origin, hd, sd] and gives sd. A current of sd, or one
     * not in the list, gives null.
     */
    private String findNextAvailableResolution(String currentResolution, ArrayList<String> mResolutions) {
        mResolutions.remove(AUTO_SIZE);
        List<String> sortedList = new ArrayList<>(mResolutions);
        Collections.sort(sortedList, (s1, s2) -> getResolutionWeight(s1) - getResolutionWeight(s2));
        int index = sortedList.indexOf(currentResolution);
        if (index >= 0 && index < sortedList.size() - 1) {
            return sortedList.get(index + 1);
        }
        return null;
    }

    /**
     * A lower weight means a higher quality; names not listed get -1 and sort ahead of origin. The
     * weights are small, so the subtracting comparator cannot overflow.
     */
    private int getResolutionWeight(String resolution) {
        switch (resolution) {
            case "origin":
                return 1;
            case "bd":
                return 2;
            case "uhd":
                return 3;
            case "hd":
                return 4;
            case "sd":
                return 5;
            case "ld":
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Drops a scheduled attempt and clears isRunning, but leaves canceledDowngrade unchanged.
     */
    public void cancelDowngrade() {
        mHandler.removeCallbacks(autoDemoteRunnable);
        isRunning.set(false);
    }

    /**
     * Also clears the declined flag, so manual downgrades are offered again after a resolution
     * change.
     */
    public void reset() {
        cancelDowngrade();
        canceledDowngrade = false;
    }

}
