package app.core;

/**
 * Pricing is read per vehicle through the API; the manager only takes part in the SDK's start.
 */
public class PricingManager {
    public static final PricingManager instance = new PricingManager();

    public static PricingManager getInstance() {
        return instance;
    }

    public void init() {
    }
}
