/*
 * Forwards a stream of city counts into the app initializer: the subscription is kept on the app,
 * each count is relayed to its subject, and completion disposes the stored subscription before
 * completing the subject.
 */
package app.core;

import com.melrivio.carshare.sdk.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CitiesSubscriber implements Observer<Integer> {
	public final AppInitializer app;

	public CitiesSubscriber(final AppInitializer app2) {
		app = app2;
	}

	@Override
	public void onSubscribe(final Disposable d) {
		app.initSubscription = d;
	}

	@Override
	public void onNext(final Integer citiesNumber) {
		app.initSubject.onNext(citiesNumber);
	}

	@Override
	public void onError(final Throwable e) {
		e.getMessage();
		// Only the message is carried over; the new Throwable keeps neither the original type nor
		// its stack trace.
		app.fail(new Throwable(e.getMessage()));
	}

	@Override
	public void onComplete() {
		CommonUtil.dispose(app.initSubscription);
		app.initSubject.onComplete();
	}
}
