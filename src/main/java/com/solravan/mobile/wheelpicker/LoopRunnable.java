/*
 * Runnable that, when run, reports the wheel's current selection to JavaScript by dispatching a
 * WheelPickerChangeEvent carrying the LoopView's id and the item selected at run time.
 */
package com.solravan.mobile.wheelpicker;

import com.facebook.react.uimanager.events.EventDispatcher;

final class LoopRunnable implements Runnable {
    final LoopView loopView;
    final EventDispatcher eventDispatcher;

    LoopRunnable(LoopView loopView, EventDispatcher eventDispatcher) {
        this.loopView = loopView;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void run() {
        eventDispatcher
                .dispatchEvent(new WheelPickerChangeEvent(-1, this.loopView.getId(), this.loopView.getSelectedItem()));
    }
}
