package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.MelrivioAuthClient;

import com.melrivio.carshare.sdk.SdkTestHost;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.config.ApiConfiguration;
import com.melrivio.carshare.sdk.model.swg.SwgApiToken;
import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgPricing;
import com.melrivio.carshare.sdk.model.swg.SwgUnitPrice;
import com.melrivio.carshare.sdk.model.swg.SwgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The API client: the main responses read through its own Gson set-up (convertBody uses the
 * client's Retrofit converter), and journey refusals mapped to error codes.
 */
@RunWith(RobolectricTestRunner.class)
public class CarshareApiTest {

    <T> T parse(CarshareApi api, String json, Class<T> type) {
        return api.convertBody(ResponseBody.create(MediaType.parse("application/json"), json), type);
    }

    static CarshareApi guestApi(String baseUrl) {
        MelrivioAuthClient.apiConfiguration = new ApiConfiguration.Builder().guestClientId("guest-app").guestApiKey("guest-key").build();
        MelrivioAuthClient.guestBaseUrl = baseUrl;
        CarshareApi api = new CarshareApi();
        api.setCredentials(new VlgCredentials("guest", VlgCredentials.GRANTTYPE.ClientCredentials, 3600, "a", "r"));
        return api;
    }

    @Test
    public void mainResponsesArriveUnderTheirJsonNames() {
        CarshareApi api = guestApi("http://127.0.0.1:18080/api/");

        SwgApiToken token = parse(api, "{\"access_token\":\"tok\",\"expires_in\":3600,\"refresh_token\":\"ref\",\"not-before-policy\":0}", SwgApiToken.class);
        assertEquals("tok", token.getAccessToken());
        assertEquals("ref", token.getRefreshToken());
        assertEquals(Integer.valueOf(0), token.getNot_before_policy());

        SwgCity city = parse(api, "{\"id\":\"van\",\"zoomLevel\":13,\"radius\":15000,\"currency_code\":\"CAD\","
                + "\"termsOfUseUpdateDatetime\":\"2019-01-01T00:00:00.000Z\",\"position\":{\"lat\":49.28,\"lon\":-123.12},"
                + "\"services\":[{\"id\":\"svc-ff\",\"name\":\"Free floating\"}]}", SwgCity.class);
        assertTrue(city.isValid());
        assertEquals("CAD", city.currencyCode);
        assertEquals(new DateTime(2019, 1, 1, 0, 0, DateTimeZone.UTC).getMillis(), city.getTermsOfUseUpdateDatetime().getMillis());

        SwgUser user = parse(api, "{\"id\":\"u1\",\"firstName\":\"Ada\",\"agreements\":[{\"cityId\":\"van\",\"date\":\"2020-01-01T00:00:00.000Z\"}],"
                + "\"profiles\":[{\"id\":\"p1\",\"status\":\"Ok\",\"services\":[{\"id\":\"svc-ff\",\"status\":\"Ok\",\"cityId\":\"van\"}]}]}", SwgUser.class);
        assertTrue(user.isValid());
        assertEquals("van", user.getAgreements().get(0).getCityId());
        assertEquals("van", user.getProfiles().get(0).getServices().get(0).getCityId());

        SwgLocatedVehicle vehicle = parse(api, "{\"description\":{\"id\":\"veh-1\",\"modelId\":1,\"optionIds\":[1],\"pricingInfo\":{\"pricingId\":\"pr-1\"}},"
                + "\"status\":{\"energyLevel\":80},\"location\":{\"address\":{\"streetAddress\":\"1 Main St\"},\"position\":{\"lat\":49.283,\"lon\":-123.12}}}", SwgLocatedVehicle.class);
        assertEquals("pr-1", vehicle.getDescription().getPricingInfo().getPricingId());
        assertEquals(Integer.valueOf(80), vehicle.getStatus().getEnergyLevel());
        assertEquals("1 Main St", vehicle.getLocation().getAddress().getStreetAddress());

        SwgExtendedJourney journey = parse(api, "{\"id\":\"j-1\",\"vehicleId\":\"veh-1\",\"status\":\"PAUSED\",\"canResumeTrip\":true,"
                + "\"booking\":{\"maxTripStartDate\":\"2020-01-01T00:15:00.000Z\"},\"vehicleKey\":{\"deviceName\":\"VBX-1\"}}", SwgExtendedJourney.class);
        assertEquals(SwgJourney.StatusEnum.PAUSED, journey.getStatus());
        assertEquals(Boolean.TRUE, journey.getCanResumeTrip());
        assertEquals("VBX-1", journey.getVehicleKey().getDeviceName());
        assertEquals(new DateTime(2020, 1, 1, 0, 15, DateTimeZone.UTC).getMillis(), journey.getBooking().getMaxTripStartDate().getMillis());

        SwgPricing pricing = parse(api, "{\"pricingId\":\"pr-1\",\"taxIncluded\":true,\"unlockFee\":{\"price\":1.0,\"payableBySystemCredits\":false},"
                + "\"drivingPrice\":[{\"unit\":\"minute\",\"price\":0.35}],\"taxRates\":[{\"price\":5.0,\"taxName\":\"GST\"}]}", SwgPricing.class);
        assertTrue(pricing.isTaxIncluded());
        assertEquals(SwgUnitPrice.UnitEnum.MINUTE, pricing.getDrivingPrice().get(0).getUnit());
        assertEquals("GST", pricing.getTaxRates().get(0).getTaxName());
    }

    /**
     * A refused resume tells why by its code; the trip sheet has its own message for an unreachable
     * vehicle (CODE_1261) and for a user too far away (CODE_1291).
     */
    @Test
    public void refusedResumeIsReportedByItsCode() throws Exception {
        String[] code = {"notReachableVehicle"};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = ("{\"code\":\"" + code[0] + "\"}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(403, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            CarshareApi api = guestApi("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            List<VlgErrorsEnum> errors = new ArrayList<>();
            ApiCallback<Void> callback = new ApiCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                }

                @Override
                public void onFailure(VlgErrorsEnum error) {
                    errors.add(error);
                }
            };
            api.resumeTrip("j-1", 49.28, -123.12, callback);
            SdkTestHost.await(() -> errors.size() == 1);
            code[0] = "proximityControlNotInRange";
            api.resumeTrip("j-1", 49.28, -123.12, callback);
            SdkTestHost.await(() -> errors.size() == 2);

            assertEquals(VlgErrorsEnum.CODE_1261, errors.get(0));
            assertEquals(VlgErrorsEnum.CODE_1291, errors.get(1));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Answers the server may give that a reading must survive: a price without tax rates is a price
     * with none, and a booking refusal whose body can't be read is the generic error.
     */
    @Test
    public void pricingWithoutTaxRatesAndUnreadableRefusalReachTheirCallbacks() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            boolean pricing = ex.getRequestURI().getPath().contains("pricing");
            byte[] body = (pricing ? "{\"pricingId\":\"pr-1\"}" : "not json").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(pricing ? 200 : 406, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            CarshareApi api = guestApi("http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
            SdkTestHost.Results results = new SdkTestHost.Results();

            VlgPricing pricing = (VlgPricing) results.call(() -> api.getPricingById("pr-1", results.callback()));
            assertEquals(0, pricing.getTaxRates().size());
            assertEquals(VlgErrorsEnum.CODE_9999, results.call(() -> api.requestBooking("veh-1", "b-1", null, results.callback())));
        } finally {
            server.stop(0);
        }
    }
}
