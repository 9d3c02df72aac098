package app.core;

/**
 * Task for address
 */
public final class AddressTask extends GeocodeTask {
    /**
     * the callback
     */
    public final AddressCallback callback;

    /**
     * create task for address
     * @param cb the callback
     */
    public AddressTask(AddressCallback cb) {
        super(null);
        this.callback = cb;
    }

    @Override
    public void onPostExecute(Object o) {
        // Any non-String result throws ClassCastException; null passes through to the callback.
        String address = (String) o;
        super.onPostExecute(address);
        this.callback.onAddress(address);
    }
}
