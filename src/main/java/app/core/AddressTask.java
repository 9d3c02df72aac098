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
    public void onPostExecute(String address) {
        // null passes through to the callback.
        super.onPostExecute(address);
        this.callback.onAddress(address);
    }
}
