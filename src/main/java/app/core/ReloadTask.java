/*
 * Runnable that, when run, asks the owner's client to reload; owner and its client must be
 * non-null by then.
 */
package app.core;

public final class ReloadTask implements Runnable {

    public ReloadHost owner;

    @Override
    public final void run() {
        owner.client.reload();
    }

    public ReloadTask(ReloadHost owner, boolean full) {
        this.owner = owner;
    }
}
