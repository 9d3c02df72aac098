/*
 * On finish, stops the tracker's timers and records engagement with false. It then starts the
 * tracker's engine with a session created from the holder's source, which must be a SessionSource
 * or the cast throws.
 */
package app.core;

public final class ResumeTask extends BaseTask {
    public ScreenSessionTracker controller;

    public ResumeTask(ScreenSessionTracker controller, AppService service){
        super(service);
        this.controller = controller;
    }

    @Override
    public final void finish(){
        final ScreenSessionTracker engineController = controller;
        engineController.stopTimers();
        engineController.recordEngagement(false);
        AppEngine engine = engineController.getEngine();
        engine.start(((SessionSource)engineController.holder.source).create());
    }
}
