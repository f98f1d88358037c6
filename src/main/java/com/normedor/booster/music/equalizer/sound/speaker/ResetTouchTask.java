package com.normedor.booster.music.equalizer.sound.speaker;

import com.example.edgelightinglibrary.view.DirectionHandleView;
import com.example.edgelightinglibrary.view.DirectionHandleView.TouchState;

/**
 * Runs 300 ms after an arrow press: the held arrow turns into its long state, which repeats the
 * step every frame.
 */
public class ResetTouchTask implements Runnable {
    private final DirectionHandleView view;

    public ResetTouchTask(DirectionHandleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        switch (view.getTouchState()) {
            case touchUp -> view.setTouchState(TouchState.touchUpLong);
            case touchDown -> view.setTouchState(TouchState.touchDownLong);
            case touchLeft -> view.setTouchState(TouchState.touchLeftLong);
            case touchRight -> view.setTouchState(TouchState.touchRightLong);
            default -> {
                return;
            }
        }
        view.invalidate();
    }
}
