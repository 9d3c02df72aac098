package app.core;

import com.melrivio.carshare.sdk.utils.CommonUtil;

public class CitiesSubscriber implements StreamObserver<Integer> {
	public final AppInitializer app;

	public CitiesSubscriber(final AppInitializer app2) {
		app = app2;
	}

	@Override
	public void onSubscribe(final CancelHandle d) {
		// Kept so onComplete can dispose it.
		app.initSubscription = d;
	}

	@Override
	public void onNext(final Integer citiesNumber) {
		AppInitializer.getInitSubject(app).emit(citiesNumber);
	}

	@Override
	public void onError(final Throwable e) {
		e.getMessage();
		// Only the message is passed on, so the original exception type and stack trace are lost.
		AppInitializer.failFrom(app, new Throwable(e.getMessage()));
	}

	@Override
	public void onComplete() {
		CommonUtil.dispose(app.initSubscription);
		app.initSubject.complete();
	}
}
