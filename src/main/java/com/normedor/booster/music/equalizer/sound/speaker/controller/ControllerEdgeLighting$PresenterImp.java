/*
 * A presenter that, on construction, attaches the given EdgeLightingView to a newly created
 * EdgeLightingModel through BasePresenterImp, adding nothing of its own beyond declaring
 * EdgeLightingPresenter.
 */
package com.normedor.booster.music.equalizer.sound.speaker.controller;

import com.normedor.booster.music.equalizer.sound.speaker.controller.presenter.BasePresenterImp;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingModel;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingPresenter;
import com.normedor.booster.music.equalizer.sound.speaker.EdgeLightingView;

public class ControllerEdgeLighting$PresenterImp extends BasePresenterImp<EdgeLightingModel, EdgeLightingView> implements EdgeLightingPresenter {

    public ControllerEdgeLighting$PresenterImp(EdgeLightingView view) {
        attach(view, new EdgeLightingModel());
    }
}
