package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The one map selection of the app: a vehicle, a parking or nothing. Listeners get the current
 * selection at once and every later one.
 */
public class ActionHub {

  public static final ActionHub INSTANCE = new ActionHub();

  public static class Selection {
    public final MarkerType type;
    /**
     * "" when nothing is selected, never null.
     */
    public final String id;

    public Selection(MarkerType type, String id) {
      this.type = type;
      this.id = id == null ? "" : id;
    }

    public boolean isVehicle() {
      return type == MarkerType.FREE_VEHICLE;
    }

    public boolean isParking() {
      return type == MarkerType.PARKING;
    }

    public boolean isNone() {
      return type == null || id.isEmpty();
    }
  }

  public Selection selection = new Selection(null, "");
  public final BehaviorSubject<Selection> selections = BehaviorSubject.createDefault(selection);

  public void setSelection(MarkerType type, String id) {
    selection = type == null || id == null ? new Selection(null, "") : new Selection(type, id);
    selections.onNext(selection);
  }

  public void selectVehicle(String id) {
    setSelection(MarkerType.FREE_VEHICLE, id);
  }

  public void selectParking(String id) {
    setSelection(MarkerType.PARKING, id);
  }

  public Disposable listen(Consumer<Selection> consumer) {
    return selections.subscribe(consumer);
  }
}
