/*
 * Passes volume changes reported to this listener on to the H5 end card view of the owning
 * MBTempContainer, but only for MRAID campaigns.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.LogUtil;
import com.mbridge.msdk.mbsignalcommon.mraid.VolumeChangeObserver;
import com.mbridge.msdk.video.module.MBridgeContainerView;

final class MBTempContainer$6 implements VolumeChangeObserver.VolumeListener {
    /**
     * Owning container whose campaign and container view are read on each callback.
     */
    public final /* synthetic */ MBTempContainer tempContainer;

    public MBTempContainer$6(MBTempContainer tempContainer) {
        this.tempContainer = tempContainer;
    }

    @Override
    public final void onVolumeChanged(double volume) {
        LogUtil.d(MBTempContainer.getLogTag(), "volume is : " + volume);
        try {
            // A null campaign would throw here; the catch below absorbs it.
            if (MBTempContainer.getCampaign(this.tempContainer).isMraid()) {
                MBridgeContainerView containerView = this.tempContainer.containerView;
                // The container view or its end card may be absent, so the update is skipped.
                if (containerView != null && containerView.getH5EndCardView() != null) {
                    this.tempContainer.containerView.getH5EndCardView().volumeChange(volume);
                }
            }
        } catch (Exception e) {
            // Failures are only logged, never rethrown to the observer.
            LogUtil.d(MBTempContainer.getLogTag(), e.getMessage());
        }
    }
}
