package core;

import android.annotation.SuppressLint;

import com.google.gson.JsonSyntaxException;
import com.melrivio.carshare.sdk.MelrivioSdkManager;
import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.swg.SwgBookingBusinessApiError;
import com.melrivio.carshare.sdk.model.swg.SwgCity;
import com.melrivio.carshare.sdk.model.swg.SwgDeviceSubscription;
import com.melrivio.carshare.sdk.model.swg.SwgExtendedJourney;
import com.melrivio.carshare.sdk.model.swg.SwgHomeZone;
import com.melrivio.carshare.sdk.model.swg.SwgHomeZonesDetails;
import com.melrivio.carshare.sdk.model.swg.SwgJourney;
import com.melrivio.carshare.sdk.model.swg.SwgJourneyApiError;
import com.melrivio.carshare.sdk.model.swg.SwgLayer;
import com.melrivio.carshare.sdk.model.swg.SwgLocatedVehicle;
import com.melrivio.carshare.sdk.model.swg.SwgOverMileage;
import com.melrivio.carshare.sdk.model.swg.SwgPinCode;
import com.melrivio.carshare.sdk.model.swg.SwgPostTermsOfUse;
import com.melrivio.carshare.sdk.model.swg.SwgPricing;
import com.melrivio.carshare.sdk.model.swg.SwgPricingInfo;
import com.melrivio.carshare.sdk.model.swg.SwgPricingParameters;
import com.melrivio.carshare.sdk.model.swg.SwgReferralDetails;
import com.melrivio.carshare.sdk.model.swg.SwgReportDetails;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBooking;
import com.melrivio.carshare.sdk.model.swg.SwgScheduledBookingParams;
import com.melrivio.carshare.sdk.model.swg.SwgTaxRate;
import com.melrivio.carshare.sdk.model.swg.SwgTripDetails;
import com.melrivio.carshare.sdk.model.swg.SwgUnitPrice;
import com.melrivio.carshare.sdk.model.swg.SwgUnlockFee;
import com.melrivio.carshare.sdk.model.swg.SwgUploadItem;
import com.melrivio.carshare.sdk.model.swg.SwgUser;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleJourneyParameters;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleModel;
import com.melrivio.carshare.sdk.model.swg.SwgVehicleOption;
import com.melrivio.carshare.sdk.model.vlg.VlgCity;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgEnergyTypeEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgHomeZone;
import com.melrivio.carshare.sdk.model.vlg.VlgJourney;
import com.melrivio.carshare.sdk.model.vlg.VlgLayer;
import com.melrivio.carshare.sdk.model.vlg.VlgOverMileage;
import com.melrivio.carshare.sdk.model.vlg.VlgParking;
import com.melrivio.carshare.sdk.model.vlg.VlgPricing;
import com.melrivio.carshare.sdk.model.vlg.VlgPricingParameters;
import com.melrivio.carshare.sdk.model.vlg.VlgReferralDetails;
import com.melrivio.carshare.sdk.model.vlg.VlgScheduledBooking;
import com.melrivio.carshare.sdk.model.vlg.VlgTaxRate;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPrice;
import com.melrivio.carshare.sdk.model.vlg.VlgUnitPriceEnum;
import com.melrivio.carshare.sdk.model.vlg.VlgUnlockFee;
import com.melrivio.carshare.sdk.model.vlg.VlgUploadItem;
import com.melrivio.carshare.sdk.model.vlg.VlgUser;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicle;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleModel;
import com.melrivio.carshare.sdk.model.vlg.VlgVehicleOption;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import app.core.AppUtils;
import app.core.CarshareApiClient;
import app.core.LocalDatabase;
import app.core.StoredUser;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class CarshareApi {

	public static final CarshareApi instance = new CarshareApi();


	public static CarshareApi getInstance() {
		return CarshareApi.instance;
	}


	public CarshareApiClient client = null;


	/**
	 * In order to perform any request the Api object must be set before hand.
	 */
	public CarshareApi() {
	}


	/**
	 * Initialization method, a No Operation provider to correctly initialize the singleton.
	 */
	public void init() {
	}


	/**
	 * Sets the credentials that will be used by the API library to fetch data.
	 */
	public void setCredentials(VlgCredentials credential) {
		// Each call builds a new client, and requests started afterwards use the new credentials.
		client = new CarshareApiClient(credential);
	}


	/**
	 * Every request method returns without calling its callback when this is false, so
	 * setCredentials must run before any request.
	 */
	public boolean isClientReady() {
		return client != null;
	}

	//region Cities

	/**
	 * Accepts a given cityId's terms of use to be allowed to use it.
	 */
	public void acceptCityTermsOfUse(String cityId, ApiCallback<Void> callback) {

		if (!isClientReady()) {
			return;
		}

		SwgPostTermsOfUse termsOfUse = new SwgPostTermsOfUse().cityId(cityId);

		client.userApi.vversionTermsOfUsePost(termsOfUse).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				// Only exactly 200 counts as success. Any other status, other 2xx codes included,
				// becomes CODE_9999.
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches the current user information.
	 *
	 * @param callback ApiCallback with a User object as parameter.
	 */
	public void getUser(ApiCallback<VlgUser> callback) {
		if (!isClientReady()) {
			return;
		}

		// Only password-grant credentials may fetch the user. Any other grant type fails with
		// CODE_1102 and no request is sent.
		if (MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType() != VlgCredentials.GRANTTYPE.Password) {
			callback.onFailure(VlgErrorsEnum.CODE_1102);
			return;
		}

		Call<SwgUser> call = client.userApi.vversionUserGet();


		call.enqueue(new Callback<SwgUser>() {
			@Override
			public void onResponse(Call<SwgUser> call, Response<SwgUser> response) {
				if (response.code() == HttpURLConnection.HTTP_OK && response.body().isValid()) {
					VlgUser user = new VlgUser(response.body());
					// The user is stored before onSuccess runs, so getCurrentUser already returns
					// it inside the callback.
					storeUser(user);

					callback.onSuccess(user);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgUser> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches the current user information synchronously with the given credential.
	 *
	 * @param credential The incoming credential to be used to fetch the user.
	 */
	public VlgUser getUserSync(VlgCredentials credential) {
		// A separate client is built from the given credential, so the shared client and its
		// credentials stay as they are. The call blocks on the network, so it must run off the
		// Android main thread.
		CarshareApiClient tempClient = new CarshareApiClient(credential);

		try {
			Response<SwgUser> response = tempClient.userApi.vversionUserGet().execute();
			// A non-2xx status, an invalid body, an I/O error and malformed JSON all give null, so
			// callers cannot tell these cases apart.
			if (response.isSuccessful() && response.body().isValid()) {
				return new VlgUser(response.body());
			} else {
				return null;
			}
		} catch (IOException e) {
			return null;
		} catch (JsonSyntaxException e) {
			return null;
		}
	}

	/**
	 * Gets the locally stored user and parses it as VlgUser.
	 *
	 * @return The stored user as VlgUser, or null if none is stored.
	 */
	public VlgUser getCurrentUser() {
		// Only the first stored row is used; a null or empty result gives null.
		List<StoredUser> storedUserList = AppUtils.findAll(StoredUser.class);
		if (storedUserList == null || storedUserList.size() < 1)
			return null;
		else
			return new VlgUser(storedUserList.get(0));
	}


	public final void storeUser(VlgUser user) {
		LocalDatabase r = LocalDatabase.getDefaultInstance();
		r.beginTransaction();

		StoredUser currentUser = new StoredUser(user);
		r.copyOrUpdate(currentUser);

		r.commitTransaction();

		r.close();
	}


	/**
	 * Sends a pin code for the current user.
	 *
	 * @param pinCode  The pin code to be sent.
	 * @param callback An ApiCallback to be responded upon success or failure.
	 */
	public void sendPinCode(String pinCode, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgPinCode swgPinCode = new SwgPinCode();
		swgPinCode.setPinCode(pinCode);

		// This is the same grant rule as in getUser. The pin body is built first, but nothing is
		// sent for other grant types.
		if (MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials().getGrantType() != VlgCredentials.GRANTTYPE.Password) {
			callback.onFailure(VlgErrorsEnum.CODE_1102);
			return;
		}

		client.userApi.sendPinCode(swgPinCode).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});

	}

	/**
	 * Fetches the list of supported cities.
	 *
	 * @param callback ApiCallback with returned VlgCity objects.
	 */
	public void getCities(ApiCallback<List<VlgCity>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgCity>> call = client.cityApi.vversionCitiesGet();

		call.enqueue(new Callback<List<SwgCity>>() {
			@Override
			public void onResponse(Call<List<SwgCity>> call, Response<List<SwgCity>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgCity> cities = new ArrayList<>();
					// Cities failing isValid are skipped, so the stored list and the callback list
					// hold the same cities.
					for (SwgCity city : response.body()) {
						if (city.isValid() == false) {
							continue;
						}
						VlgCity c = new VlgCity(city);
						cities.add(c);
					}
					MelrivioSdkManager.Cities_Mgr.storeCities(cities);

					callback.onSuccess(cities);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					List<VlgCity> cities = new ArrayList<>();
					MelrivioSdkManager.Cities_Mgr.storeCities(cities);

					callback.onSuccess(cities);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgCity>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Home zones

	/**
	 * Gets the stations(home zones) details per city
	 *
	 * @param cityId   The City Id that we want to get the stations from.
	 * @param callback ApiCallback with returned VlgParking objects.
	 */
	public void getHomeZonesDetails(String cityId, ApiCallback<List<VlgParking>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgHomeZonesDetails>> call = client.zonesDetailsApi.zonesDetailsByCityIdGet(cityId);

		call.enqueue(new Callback<List<SwgHomeZonesDetails>>() {
			@Override
			public void onResponse(Call<List<SwgHomeZonesDetails>> call, Response<List<SwgHomeZonesDetails>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgParking> updatedParkings = MelrivioSdkManager.Parkings_Mgr.getLastParkingList();
					// The cached parking list is updated in place. Every parking first drops to
					// zero occupied spots, then every response entry with the same id is applied
					// in response order. A parking absent from the response ends with zero
					// occupied spots.
					for (VlgParking vlgPrk : updatedParkings) {
						vlgPrk.setOccupiedSpots(0); // Reset previous occupied value.
						for (SwgHomeZonesDetails hzd : response.body()) {
							if (hzd.getId().contentEquals(vlgPrk.getId())) {
								vlgPrk.updateParkingsDetails(hzd);
							}
						}
					}

					MelrivioSdkManager.Parkings_Mgr.updateParkings(updatedParkings);

					callback.onSuccess(updatedParkings);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgHomeZonesDetails>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	//endregion

	//region Mapping

	/**
	 * Fetches the list of layers eligible for the current user.
	 */
	public void getLayers(ApiCallback<List<VlgLayer>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgLayer>> call = client.mappingApi.vversionMappingLayersGet();

		call.enqueue(new Callback<List<SwgLayer>>() {
			@Override
			public void onResponse(Call<List<SwgLayer>> call, Response<List<SwgLayer>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgLayer> layers = new ArrayList<>();
					for (SwgLayer sl : response.body()) {
						VlgLayer l = new VlgLayer(sl);
						layers.add(l);
					}

					MelrivioSdkManager.Parkings_Mgr.storeLayers(layers);

					callback.onSuccess(layers);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 stores and delivers an empty layer list instead of failing.
					List<VlgLayer> layers = new ArrayList<>();
					MelrivioSdkManager.Parkings_Mgr.storeLayers(layers);

					callback.onSuccess(layers);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgLayer>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches the available home zones that can be booked by the current user.
	 *
	 * @param callback ApiCallback with returned VlgHomeZone objects.
	 */
	public void getHomeZones(ApiCallback<List<VlgHomeZone>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgHomeZone>> call = client.mappingApi.vversionMappingHomezonesGet();

		call.enqueue(new Callback<List<SwgHomeZone>>() {
			@Override
			public void onResponse(Call<List<SwgHomeZone>> call, Response<List<SwgHomeZone>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgHomeZone> homeZones = new ArrayList<>();
					for (SwgHomeZone hz : response.body()) {
						VlgHomeZone h = new VlgHomeZone(hz);
						// A one-element array lets the lambda below set the flag, because captured
						// locals must be effectively final.
						Boolean found[] = {false};

						// Home zones that repeat an id are dropped and the first occurrence is
						// kept. Each item scans the whole result so far, so the cost grows with
						// the square of the response size.
						homeZones.forEach((homeZone) -> {
							if (homeZone.getId().equals(hz.getId())) found[0] = true;
						});

						if (found[0]) continue;
						homeZones.add(h);
					}
					MelrivioSdkManager.HomeZones_Mgr.storeHomeZones(homeZones);

					callback.onSuccess(homeZones);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					List<VlgHomeZone> homeZones = new ArrayList<>();
					MelrivioSdkManager.HomeZones_Mgr.storeHomeZones(homeZones);

					callback.onSuccess(homeZones);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgHomeZone>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Report

	/**
	 * Sends a report on an ongoing journey.
	 *
	 * @param vehicleId  The Vehicle ID of the current journey
	 * @param journeyId  The Journey ID of the current journey
	 * @param categories A list of category IDs
	 * @param callback   ApiCallback with response of the server instance or error
	 */
	public void sendReport(String vehicleId, String journeyId, List<Long> categories, ApiCallback<List<VlgUploadItem>> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgReportDetails swgReportDetails = new SwgReportDetails();

		swgReportDetails.categories(categories);

		Call<List<SwgUploadItem>> call = client.vehicleApi.vversionVehiclesByVehicleIdJourneysByJourneyIdReportsPost(vehicleId, journeyId, swgReportDetails);

		call.enqueue(new Callback<List<SwgUploadItem>>() {
			@Override
			public void onResponse(Call<List<SwgUploadItem>> call, Response<List<SwgUploadItem>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgUploadItem> uploadItems = new ArrayList<>();
					for (SwgUploadItem ui : response.body()) {
						VlgUploadItem u = new VlgUploadItem(ui);
						uploadItems.add(u);
					}

					callback.onSuccess(uploadItems);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 means the server returned no upload items and is delivered as an empty
					// list.
					List<VlgUploadItem> uploadItems = new ArrayList<>();

					callback.onSuccess(uploadItems);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgUploadItem>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Pricing

	/**
	 * Fetches the pricing for a given PricingID.
	 *
	 * @param pricingId The Pricing ID in string form
	 * @param callback  ApiCallback with returned VlgPricing objects.
	 */
	public void getPricingById(String pricingId, ApiCallback<VlgPricing> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<SwgPricing> call = client.pricingApi.getPriceById(pricingId);

		call.enqueue(new Callback<SwgPricing>() {
			@Override
			public void onResponse(Call<SwgPricing> call, Response<SwgPricing> response) {
				// Any 2xx status with a body counts as success here, while most other methods
				// accept only exactly 200.
				if (response.isSuccessful() && response.body() != null) {
					SwgPricing sp = response.body();

					String pricingIdParam = sp.getPricingId();
					boolean taxIncluded = sp.isTaxIncluded();

					VlgOverMileage overMileage = toOverMileage(sp.getOverMileage());

					SwgPricingParameters _swgPricingParameters = sp.getPricingParameters();
					VlgPricingParameters pricingParameter = ((_swgPricingParameters == null) ? null : new VlgPricingParameters(_swgPricingParameters.getModelId(),
							_swgPricingParameters.getVehicleId(),
							_swgPricingParameters.getServiceId()));

					SwgUnlockFee _unlockFee = sp.getUnlockFee();
					VlgUnlockFee unlockFee = ((_unlockFee == null) ? null : new VlgUnlockFee(_unlockFee.getPrice(), _unlockFee.getPayableBySystemCredits()));

					List<VlgUnitPrice> drivingPrice = toUnitPrices(sp.getDrivingPrice());
					List<VlgUnitPrice> bookingPrice = toUnitPrices(sp.getBookingPrice());
					List<VlgUnitPrice> stopOverPrice = toUnitPrices(sp.getStopOverPrice());

					List<SwgTaxRate> _taxRates = sp.getTaxRates();
					List<VlgTaxRate> taxRates = new ArrayList<>();

					// A missing list gives an empty one. Null tax rates stay in the list as null
					// entries, so the list length matches the server's.
					if (_taxRates != null) {
						for (SwgTaxRate _taxRate : _taxRates) {
							VlgTaxRate taxRate = ((_taxRate == null) ? null : new VlgTaxRate(_taxRate.getPrice(), _taxRate.getTaxName()));
							taxRates.add(taxRate);
						}
					}

					VlgPricing pricing = new VlgPricing(pricingIdParam,
							taxIncluded,
							overMileage,
							pricingParameter,
							unlockFee,
							drivingPrice,
							bookingPrice,
							stopOverPrice,
							taxRates);

					callback.onSuccess(pricing);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgPricing> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Referral

	/**
	 * Fetches the referral details of the current user.
	 *
	 * @param callback ApiCallback with returned VlgReferralDetails object.
	 */
	public void getUserReferralDetails(ApiCallback<VlgReferralDetails> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<SwgReferralDetails> call = client.userApi.userReferralDetailsGet();

		call.enqueue(new Callback<SwgReferralDetails>() {
			@Override
			public void onResponse(Call<SwgReferralDetails> call, Response<SwgReferralDetails> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgReferralDetails referralDetails = new VlgReferralDetails(response.body());
					callback.onSuccess(referralDetails);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {

					// A 204 is a success with a null result, so callers must accept null.
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgReferralDetails> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Vehicle

	/**
	 * Fetches the available vehicles for a given CityID.
	 *
	 * @param cityId   The City ID that we want to fetch the vehicles from.
	 * @param lat      The latitude point of the device.
	 * @param lng      The longitude point of the device.
	 * @param callback The ApiCallback that will be responded upon Success with the different vehicles fetched.
	 */
	public void getAvailableVehicles(String cityId, Double lat, Double lng, ApiCallback<List<VlgVehicle>> callback) {
		if (!isClientReady()) {
			return;
		}

		// Missing coordinates are sent as the literal text "null", not as the empty string the
		// journey methods send.
		Call<List<SwgLocatedVehicle>> call = client.availableVehiclesApi.vversionAvailableVehiclesByCityIdGet(cityId, null, null, null, null, lat == null ? "null" : lat.toString(), lng == null ? "null" : lng.toString());

		call.enqueue(new Callback<List<SwgLocatedVehicle>>() {
			@Override
			public void onResponse(Call<List<SwgLocatedVehicle>> call, Response<List<SwgLocatedVehicle>> response) {
				handleAvailableVehicles(callback, response);
			}


			@Override
			public void onFailure(Call<List<SwgLocatedVehicle>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches all vehicles models, each one containing data about the given MODEL for instance, the name, type of energy, autonomy, etc...
	 */
	public void getVehicleModels(ApiCallback<List<VlgVehicleModel>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgVehicleModel>> call = client.vehicleApi.vversionModelsGet();

		call.enqueue(new Callback<List<SwgVehicleModel>>() {
			@Override
			public void onResponse(Call<List<SwgVehicleModel>> call, Response<List<SwgVehicleModel>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgVehicleModel> models = new ArrayList<>();
					for (SwgVehicleModel vm : response.body()) {
						// Models failing isValid are left out of both the stored list and the
						// callback list.
						if (vm.isValid() == false) {
							continue;
						}
						String pricingId = null;
						SwgPricingInfo _si = vm.getPricingInfo();
						if (_si != null) {
							pricingId = _si.getPricingId();
						}

						VlgVehicleModel m = new VlgVehicleModel(vm.getId(),
								vm.getName(),
								VlgEnergyTypeEnum.fromValue(vm.getEnergyType()),
								vm.getAutonomy(),
								vm.getSeats(),
								vm.getIconsUrl() + "/%1$s?" + vm.getTokenIconsUrl(),
								pricingId);

						models.add(m);
					}

					MelrivioSdkManager.Vehicles_Mgr.storeVehicleModels(models);

					callback.onSuccess(models);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					List<VlgVehicleModel> models = new ArrayList<>();
					MelrivioSdkManager.Vehicles_Mgr.storeVehicleModels(models);

					callback.onSuccess(models);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgVehicleModel>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches the list of vehicle options.
	 */
	public void getVehicleOptions(ApiCallback<List<VlgVehicleOption>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgVehicleOption>> call = client.vehicleApi.vversionOptionsGet();

		call.enqueue(new Callback<List<SwgVehicleOption>>() {
			@Override
			public void onResponse(Call<List<SwgVehicleOption>> call, Response<List<SwgVehicleOption>> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					List<VlgVehicleOption> options = new ArrayList<>();
					for (SwgVehicleOption vo : response.body()) {
						// Options failing isValid are skipped before storing and delivery.
						if (vo.isValid() == false) {
							continue;
						}
						VlgVehicleOption o = new VlgVehicleOption(vo);
						options.add(o);
					}

					MelrivioSdkManager.Vehicles_Mgr.storeVehicleOptions(options);

					callback.onSuccess(options);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					List<VlgVehicleOption> options = new ArrayList<>();
					MelrivioSdkManager.Vehicles_Mgr.storeVehicleOptions(options);

					callback.onSuccess(options);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<List<SwgVehicleOption>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Fetches the vehicle of the current journey.
	 *
	 * @param callback ApiCallback with the returned vehicle information.
	 */
	public void getJourneyVehicleDetails(Double latitude, Double longitude, ApiCallback<VlgVehicle> callback) {
		if (!isClientReady()) {
			return;
		}

		// A missing coordinate is sent as an empty string, and a present one as its
		// Double.toString form, so 48.85 becomes "48.85". The same conversion is repeated in the
		// journey, lock and pause methods.
		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgLocatedVehicle> call = client.userApi.vversionUserCurrentJourneyVehicleGet(lat, lon);

		call.enqueue(new Callback<SwgLocatedVehicle>() {
			@Override
			public void onResponse(Call<SwgLocatedVehicle> call, Response<SwgLocatedVehicle> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgVehicle vehicle = new VlgVehicle(response.body());

					callback.onSuccess(vehicle);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 means there is no vehicle for the current journey, and it is reported
					// as success with null.
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgLocatedVehicle> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Booking / Trip

	/**
	 * Fetches the current journey that may be ongoing.
	 */
	public void getCurrentJourney(Double latitude, Double longitude, ApiCallback<VlgJourney> callback) {
		if (!isClientReady()) {
			return;
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgExtendedJourney> call = client.userApi.vversionUserCurrentJourneyGet(true, lat, lon);

		call.enqueue(new Callback<SwgExtendedJourney>() {
			@Override
			public void onResponse(Call<SwgExtendedJourney> call, Response<SwgExtendedJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgJourney journey = new VlgJourney(response.body());

					MelrivioSdkManager.Journey_Mgr.storeJourney(journey);

					callback.onSuccess(journey);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 means there is no current journey. An empty VlgJourney is stored and
					// returned instead of null.
					VlgJourney journey = new VlgJourney();

					MelrivioSdkManager.Journey_Mgr.storeJourney(journey);

					callback.onSuccess(journey);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgExtendedJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Cancels a booking, meaning cancelling a vehicle that has not been engaged in a journey yet
	 *
	 * @param vehicleId The identifier of the booking to cancel.
	 * @param callback  The ApiCallback that will be responded upon, in error or success, to know if booking has been cancelled.
	 */
	public void cancelBooking(String vehicleId, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<Void> call = client.journeyApi.vversionJourneysByIdBookingDelete(vehicleId);

		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					MelrivioSdkManager.Journey_Mgr.storeJourney(new VlgJourney()); // Clear the stored journey.

					callback.onSuccess(null);
				} else {
					// Every non-200 status and every network failure map to CODE_1220.
					callback.onFailure(VlgErrorsEnum.CODE_1220);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1220);
			}
		});
	}

	/**
	 * Requests to book a given vehicle.
	 *
	 * @param vehicleId The Vehicle Id to book.
	 * @param bookingId The Booking ID passed to the journey parameters.
	 * @param optionIds The options passed to the journey parameters.
	 * @param callback  The ApiCallback that will be responded upon, in error or success, to know if booking has been validated.
	 */
	public void requestBooking(String vehicleId, String bookingId, String optionIds, ApiCallback<VlgJourney> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgVehicleJourneyParameters swgVehicleJourneyParameters = new SwgVehicleJourneyParameters(bookingId, optionIds);

		Call<SwgJourney> call = client.vehicleApi.vversionVehiclesByIdJourneyPost(vehicleId, swgVehicleJourneyParameters);

		call.enqueue(new Callback<SwgJourney>() {
			@Override
			public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgJourney journey = new VlgJourney(response.body());

					MelrivioSdkManager.Journey_Mgr.storeJourney(journey); // Store the journey.

					callback.onSuccess(journey);
				} else {
					// CODE_1210 is the fallback for every status not refined below, and also the
					// code sent from onFailure on network errors.
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1210;
					switch (response.code()) {
						// A 422 keeps CODE_1210 unless its error body parses and its code sits at
						// ordinal 13.
						case 422:
							SwgBookingBusinessApiError bookingBusinessApiError = (SwgBookingBusinessApiError) convertBody(response.errorBody(), SwgBookingBusinessApiError.class);
							if (bookingBusinessApiError != null) {
								// Error codes are matched by their position in CodeEnum.
								switch (bookingBusinessApiError.getCode().ordinal()) {
									// Ordinal 13 here counts constants in
									// SwgBookingBusinessApiError.CodeEnum, not in
									// SwgJourneyApiError.CodeEnum, so it is unrelated to the 13
									// used in endTrip. Inserting or reordering constants in that
									// enum silently changes which server error becomes CODE_1211.
									case 13:
										err = VlgErrorsEnum.CODE_1211;
										break;
								}
							}

							break;
						// On 406 only INVALIDUSERSTATECOMPOSITE becomes CODE_1212; every other 406
						// code, or an unreadable body, is reported as CODE_9999 rather than the
						// booking default.
						case (HttpURLConnection.HTTP_NOT_ACCEPTABLE):
							SwgBookingBusinessApiError bookingBusinessApiError2 = (SwgBookingBusinessApiError) convertBody(response.errorBody(), SwgBookingBusinessApiError.class);
							if (bookingBusinessApiError2 != null && bookingBusinessApiError2.getCode() == SwgBookingBusinessApiError.CodeEnum.INVALIDUSERSTATECOMPOSITE)
								err = VlgErrorsEnum.CODE_1212;
							else
								err = VlgErrorsEnum.CODE_9999;

							break;
					}

					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<SwgJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1210);
			}
		});
	}

	/**
	 * Locks the vehicle during a trip.
	 *
	 * @param vehicleId The identifier passed to the lock endpoint.
	 * @param latitude  The actual latitude of the device when making the request
	 * @param longitude The actual longitude of the device when making the request
	 * @param callback  The ApiCallback that will be responded upon, in error or success, to know if the vehicle has been locked.
	 */
	public void lockWhileInTrip(String vehicleId, Double latitude, Double longitude, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgJourney> call = client.journeyApi.vversionJourneysByJourneyIdLockPost(vehicleId, lat, lon);

		call.enqueue(new Callback<SwgJourney>() {
			@Override
			public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					// Every non-200 status and every network failure map to CODE_1280; the error
					// body is not read.
					callback.onFailure(VlgErrorsEnum.CODE_1280);
				}
			}


			@Override
			public void onFailure(Call<SwgJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1280);
			}
		});
	}

	/**
	 * Unlocks the vehicle during a trip.
	 *
	 * @param vehicleId The identifier passed to the unlock endpoint.
	 * @param latitude  The actual latitude of the device when making the request
	 * @param longitude The actual longitude of the device when making the request
	 * @param callback  The ApiCallback that will be responded upon, in error or success, to know if the vehicle has been unlocked.
	 */
	public void unlockWhileInTrip(String vehicleId, Double latitude, Double longitude, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgJourney> call = client.journeyApi.vversionJourneysByJourneyIdLockDelete(vehicleId, lat, lon);

		call.enqueue(new Callback<SwgJourney>() {
			@Override
			public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1290;

					switch (response.code()) {
						case (HttpURLConnection.HTTP_FORBIDDEN):
							SwgJourneyApiError journeyApiError = (SwgJourneyApiError) convertBody(response.errorBody(), SwgJourneyApiError.class);

							// Only a 403 whose body names PROXIMITYCONTROLNOTINRANGE becomes
							// CODE_1291; every other status or body keeps CODE_1290.
							if (journeyApiError != null && journeyApiError.getCode() == SwgJourneyApiError.CodeEnum.PROXIMITYCONTROLNOTINRANGE) {
								err = VlgErrorsEnum.CODE_1291;
							}
							break;
					}
					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<SwgJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1290);
			}
		});
	}

	/**
	 * Pauses an ongoing trip
	 */
	public void pauseTrip(String journeyId, Double latitude, Double longitude, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgExtendedJourney> call = client.journeyApi.vversionJourneysByIdPausePost(journeyId, lat, lon);

		call.enqueue(new Callback<SwgExtendedJourney>() {
			@Override
			public void onResponse(Call<SwgExtendedJourney> call, Response<SwgExtendedJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1250;
					switch (response.code()) {
						case (HttpURLConnection.HTTP_FORBIDDEN):
							SwgJourneyApiError journeyApiError = (SwgJourneyApiError) convertBody(response.errorBody(), SwgJourneyApiError.class);

							if (journeyApiError != null) {
								// Error codes are matched by their position in CodeEnum.
								switch (journeyApiError.getCode().ordinal()) {
									// Ordinals 1 and 3 also appear in endTrip but do not map the
									// same way: 1 gives CODE_1242 in both, while 3 gives CODE_1251
									// here and CODE_1244 there. Reordering
									// SwgJourneyApiError.CodeEnum shifts all of these cases.
									case 1:
										err = VlgErrorsEnum.CODE_1242;
										break;
									// Ordinal 22 yields CODE_1291, the same code unlockWhileInTrip
									// and startTrip return for PROXIMITYCONTROLNOTINRANGE.
									case 22:
										err = VlgErrorsEnum.CODE_1291;
										break;
									case 3:
										err = VlgErrorsEnum.CODE_1251;
										break;
								}
							}
							break;
					}
					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<SwgExtendedJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1250);
			}
		});
	}

	/**
	 * Resumes an ongoing and paused trip
	 */
	public void resumeTrip(String journeyId, Double latitude, Double longitude, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<Void> call = client.journeyApi.vversionJourneysByIdPauseDelete(journeyId, lat, lon);

		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1260;
					switch (response.code()) {
						case (HttpURLConnection.HTTP_FORBIDDEN):
							SwgJourneyApiError journeyApiError = (SwgJourneyApiError) convertBody(response.errorBody(), SwgJourneyApiError.class);

							if (journeyApiError != null) {
								// Error codes are matched by their position in CodeEnum.
								switch (journeyApiError.getCode().ordinal()) {
									// Ordinal 20 is matched only here; ordinal 22 gives CODE_1291
									// here, as it does in pauseTrip.
									case 20:
										err = VlgErrorsEnum.CODE_1261;
										break;
									case 22:
										err = VlgErrorsEnum.CODE_1291;
										break;
								}
							}
							break;
					}
					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1260);
			}
		});
	}

	/**
	 * Sends the list of options given for a specific trip.
	 */
	public void sendTripInfo(String journeyId, ArrayList<String> optionIds, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgTripDetails swgTripDetails = new SwgTripDetails();

		// An empty list sends trip details with no options.
		for (String oId : optionIds) {
			swgTripDetails.addOptionsItem(oId);
		}

		Call<SwgTripDetails> call = client.journeyApi.vversionJourneysByIdTripinformationPost(journeyId, swgTripDetails);

		call.enqueue(new Callback<SwgTripDetails>() {
			@Override
			public void onResponse(Call<SwgTripDetails> call, Response<SwgTripDetails> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					// Every non-200 status maps to CODE_1270 without reading the body.
					callback.onFailure(VlgErrorsEnum.CODE_1270);
				}
			}


			@Override
			public void onFailure(Call<SwgTripDetails> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1270);
			}
		});
	}

	/**
	 * Starts the trip of the given journey.
	 *
	 * @param journeyId The Journey ID of the trip to start.
	 * @param latitude  The actual latitude of the device when making the request
	 * @param longitude The actual longitude of the device when making the request
	 * @param optionIds The Ids of the options to subscribe the trip to
	 * @param callback  The ApiCallback that will be responded upon, in error or success, to know if trip has been started.
	 */
	public void startTrip(String journeyId, Double latitude, Double longitude, ArrayList<String> optionIds, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgTripDetails swgTripDetails = new SwgTripDetails();

		// The options go in the request body, while the coordinates are sent separately as text.
		for (String oId : optionIds) {
			swgTripDetails.addOptionsItem(oId);
		}

		String lat = "";
		if (latitude != null) {
			lat = Double.toString(latitude);
		}

		String lon = "";
		if (longitude != null) {
			lon = Double.toString(longitude);
		}

		Call<SwgJourney> call = client.journeyApi.vversionJourneysByIdTripPost(journeyId, lat, lon, swgTripDetails);

		call.enqueue(new Callback<SwgJourney>() {
			@Override
			public void onResponse(Call<SwgJourney> call, Response<SwgJourney> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1230;
					switch (response.code()) {
						case (HttpURLConnection.HTTP_FORBIDDEN):
							SwgJourneyApiError journeyApiError = (SwgJourneyApiError) convertBody(response.errorBody(), SwgJourneyApiError.class);

							// As in unlockWhileInTrip, only a 403 carrying
							// PROXIMITYCONTROLNOTINRANGE turns CODE_1230 into CODE_1291.
							if (journeyApiError != null && journeyApiError.getCode() == SwgJourneyApiError.CodeEnum.PROXIMITYCONTROLNOTINRANGE)
								err = VlgErrorsEnum.CODE_1291;

							break;
					}

					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<SwgJourney> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1230);
			}
		});
	}

	/**
	 * Ends the trip of the given journey.
	 *
	 * @param journeyId Journey's unique identifier
	 * @param callback  ApiCallback with the error or success code returned by the server instance
	 */
	public void endTrip(String journeyId, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<Void> call = client.journeyApi.vversionJourneysByIdTripDelete(journeyId);

		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_1240;
					switch (response.code()) {
						case (HttpURLConnection.HTTP_FORBIDDEN):
							SwgJourneyApiError journeyApiError = (SwgJourneyApiError) convertBody(response.errorBody(), SwgJourneyApiError.class);

							if (journeyApiError != null) {
								// Error codes are matched by their position in CodeEnum.
								switch (journeyApiError.getCode().ordinal()) {
									// Ordinals 13, 1, 5 and 3 map to CODE_1241 through CODE_1244.
									// Any other ordinal, any other status and an unparsable body
									// keep the default CODE_1240.
									case 13:
										err = VlgErrorsEnum.CODE_1241;
										break;
									case 1:
										err = VlgErrorsEnum.CODE_1242;
										break;
									case 5:
										err = VlgErrorsEnum.CODE_1243;
										break;
									case 3:
										err = VlgErrorsEnum.CODE_1244;
										break;
								}
							}
							break;
					}

					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_1240);
			}
		});
	}
	//endregion

	//region Scheduled Booking
	/**
	 * Creates a trip schedule.
	 */
	public void createScheduledTrip(DateTime startDate, double latitude, double longitude, int radius, ApiCallback<VlgScheduledBooking> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgScheduledBookingParams swgSBParameters = new SwgScheduledBookingParams();
		swgSBParameters.setLatitude(latitude);
		swgSBParameters.setLongitude(longitude);
		// The same instant is sent in UTC, so 10:00 at +02:00 goes out as 08:00Z.
		swgSBParameters.setStartDate(startDate.toDateTime(DateTimeZone.UTC));
		swgSBParameters.setRadius(radius);

		Call<SwgScheduledBooking> call = client.tripScheduleApi.createScheduledTrip(swgSBParameters);

		call.enqueue(new Callback<SwgScheduledBooking>() {
			@Override
			public void onResponse(Call<SwgScheduledBooking> call, Response<SwgScheduledBooking> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgScheduledBooking scheduledBooking = toScheduledBooking(response.body());
					callback.onSuccess(scheduledBooking);
				} else {
					VlgErrorsEnum err = VlgErrorsEnum.CODE_9999;
					switch (response.code()) {
						// Only 406 is refined, without reading the body, to the same CODE_1212
						// that requestBooking uses for INVALIDUSERSTATECOMPOSITE.
						case (HttpURLConnection.HTTP_NOT_ACCEPTABLE):
							err = VlgErrorsEnum.CODE_1212;
							break;
					}

					callback.onFailure(err);
				}
			}


			@Override
			public void onFailure(Call<SwgScheduledBooking> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Cancel a trip schedule.
	 */
	public void cancelScheduledTrip(String scheduledTripId, ApiCallback<VlgScheduledBooking> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<SwgScheduledBooking> call = client.tripScheduleApi.cancelScheduledBookingTrip(scheduledTripId);

		call.enqueue(new Callback<SwgScheduledBooking>() {
			@Override
			public void onResponse(Call<SwgScheduledBooking> call, Response<SwgScheduledBooking> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					VlgScheduledBooking scheduledBooking = toScheduledBooking(response.body());
					callback.onSuccess(scheduledBooking);
				} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
					// A 204 is reported as a failure here, unlike the list endpoints, which turn
					// it into an empty result.
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<SwgScheduledBooking> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Read all trips schedules.
	 */
	public void getAllScheduledTrips(ApiCallback<List<VlgScheduledBooking>> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgScheduledBooking>> scheduledTripsCallList = client.tripScheduleApi.getScheduledTrips();

		scheduledTripsCallList.enqueue(new ScheduledBookingsCallback(callback));
	}

	/**
	 * Find the first confirmed/active trip schedule.
	 */
	public void getFirstConfirmedScheduledTrip(ApiCallback<VlgScheduledBooking> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgScheduledBooking>> scheduledTripsCallList = client.tripScheduleApi.getScheduledTrips();

		ApiCallback<List<VlgScheduledBooking>> internalCallback = new ApiCallback<List<VlgScheduledBooking>>() {
			@Override
			public void onFailure(VlgErrorsEnum vlgError) {
				callback.onFailure(vlgError);
			}


			@Override
			public void onSuccess(List<VlgScheduledBooking> responseList) {
				// The first CONFIRMED booking in server order wins. Null entries are skipped, and
				// null is delivered when nothing matches, so the outer callback is invoked exactly
				// once.
				for (VlgScheduledBooking scheduledBooking : responseList) {
					if (scheduledBooking == null) {
						continue;
					} else {
						if (scheduledBooking.getStatus().equals(VlgScheduledBooking.StatusEnum.CONFIRMED)) {
							callback.onSuccess(scheduledBooking);
							return;
						}
					}
				}

				callback.onSuccess(null);
			}
		};

		scheduledTripsCallList.enqueue(new ScheduledBookingsCallback(internalCallback));
	}


	/**
	 * Find the trip schedule by booking id.
	 */
	public void findScheduledTripByBookingId(String bookingId, ApiCallback<VlgScheduledBooking> callback) {
		if (!isClientReady()) {
			return;
		}

		Call<List<SwgScheduledBooking>> scheduledTripsCallList = client.tripScheduleApi.getScheduledTrips();

		scheduledTripsCallList.enqueue(new Callback<List<SwgScheduledBooking>>() {
			@Override
			public void onResponse(Call<List<SwgScheduledBooking>> call, Response<List<SwgScheduledBooking>> response) {
				// The booking id is compared with each entry's journey id. Entries that are null
				// or have no journey id are skipped, the first match wins, and null is delivered
				// when nothing matches, also for an empty answer (204).
				if (response.body() == null) {
					callback.onSuccess(null);
					return;
				}
				for (SwgScheduledBooking obj : response.body()) {
					if (obj == null) {
						continue;
					} else if (obj.getJourneyId() == null) {
						continue;
					} else if (obj.getJourneyId().equals(bookingId)) {
						VlgScheduledBooking scheduledBooking = toScheduledBooking(obj);
						callback.onSuccess(scheduledBooking);
						return;
					}
				}

				callback.onSuccess(null);
				return;
			}


			@Override
			public void onFailure(Call<List<SwgScheduledBooking>> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	//endregion

	//region Notifications

	/**
	 * Send a request to subscribe the device to receive push notifications.
	 *
	 * @param deviceToken The device token to register for push notifications.
	 * @param callback    ApiCallback with the error or success code returned by the server instance
	 */
	public void subscribePushNotification(String deviceToken, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		SwgDeviceSubscription device = new SwgDeviceSubscription();
		device.setDeviceToken(deviceToken);
		// This application name must match the one passed by unsubscribePushNotification, which
		// addresses the subscription by name and token.
		device.setApplicationName("ANDROID APPLICATION");
		Call<Void> call = client.deviceApi.vversionDeviceNotificationPost(device);

		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}

	/**
	 * Send a request to unsubscribe the device from push notifications.
	 *
	 * @param deviceToken The device token to unregister.
	 * @param callback    ApiCallback with the error or success code returned by the server instance
	 */
	public void unsubscribePushNotification(String deviceToken, ApiCallback<Void> callback) {
		if (!isClientReady()) {
			return;
		}

		// The name must match the literal used when subscribing.
		Call<Void> call = client.deviceApi.vversionDeviceNotificationByApplicationNameByDeviceTokenDelete("ANDROID APPLICATION", deviceToken);

		call.enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.code() == HttpURLConnection.HTTP_OK) {
					callback.onSuccess(null);
				} else {
					callback.onFailure(VlgErrorsEnum.CODE_9999);
				}
			}


			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				callback.onFailure(VlgErrorsEnum.CODE_9999);
			}
		});
	}
	//endregion

	//region Privates

	@SuppressLint("CheckResult")
	public final void handleAvailableVehicles(ApiCallback<List<VlgVehicle>> callback, Response<List<SwgLocatedVehicle>> response) {
		// On 200 each located vehicle becomes a VlgVehicle, and the list is handed to
		// storeAvailableVehicles and to the callback through the chain below.
		if (response.code() == HttpURLConnection.HTTP_OK) {
			Observable.fromIterable(response.body())
					.map((Function<SwgLocatedVehicle, VlgVehicle>) locatedVehicle -> new VlgVehicle(locatedVehicle))
					.toList()
					.doOnSuccess((List<VlgVehicle> vehicles) -> { MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(vehicles); })
					.subscribeOn(Schedulers.io()).subscribe(list -> callback.onSuccess(list),
					throwable -> {
						callback.onFailure(VlgErrorsEnum.CODE_9999);
					});
		} else if (response.code() == HttpURLConnection.HTTP_NO_CONTENT) {
			// A 204 stores and delivers an empty list, the same result as a 200 with no vehicles.
			List<VlgVehicle> vlgVehiclesList = new ArrayList<>();
			MelrivioSdkManager.Vehicles_Mgr.storeAvailableVehicles(vlgVehiclesList);

			callback.onSuccess(vlgVehiclesList);
		} else {
			callback.onFailure(VlgErrorsEnum.CODE_9999);
		}
	}

	//endregion

	//region Private Conversions Helpers

	public static VlgScheduledBooking toScheduledBooking(SwgScheduledBooking obj) {
		return new VlgScheduledBooking(obj.getId(), obj.getStartDate(), obj.getCreationDate(), obj.getLatitude(), obj.getLongitude(), obj.getRadius(), obj.getStatus().toString(), obj.getJourneyId(), obj.getVehicleId());
	}

	public static VlgUnitPrice toUnitPrice(SwgUnitPrice obj) {
		// A null input yields null; otherwise the unit is mapped through its wire value.
		return (obj == null) ? null : new VlgUnitPrice(VlgUnitPriceEnum.fromValue(obj.getUnit().getValue()), obj.getPrice());
	}

	public static List<VlgUnitPrice> toUnitPrices(List<SwgUnitPrice> unitsPrices) {
		List<VlgUnitPrice> vlgUnitPrices = new ArrayList<>();
		// A null list gives an empty list and null items are dropped, so the unit price lists
		// passed to VlgPricing are never null.
		if (unitsPrices != null) {
			for (SwgUnitPrice up : unitsPrices) {
				if (toUnitPrice(up) != null) {
					vlgUnitPrices.add(toUnitPrice(up));
				}
			}
		}

		return vlgUnitPrices;
	}

	public static VlgOverMileage toOverMileage(SwgOverMileage obj) {
		// A null input yields null.
		return (obj == null) ? null : new VlgOverMileage(obj.getPricePerUnit(), obj.getDistanceIncluded());
	}

	/**
	 * Converts a retrofit body into a Java object from a gson converter (from Retrofit configuration)
	 *
	 * @return The object of type requested or null if the conversion did not succeed.
	 */
	public final <T> T convertBody(ResponseBody body, Class<T> clazz) {
		T convertedBody = null;

		try {
			// The body text is read once here and wrapped again below with its content type, so
			// the converter works on its own copy. Any read or parse failure is swallowed and the
			// method returns null, so callers must check the result for null.
			String tmpStr = body.string();

			ResponseBody temp = ResponseBody.create(body.contentType(), tmpStr);

			// The converter comes from the client's Retrofit instance, so error bodies are parsed
			// with the same Gson converter as normal responses. This relies on client being set,
			// which every caller has already checked through isClientReady.
			Converter<ResponseBody, T> errorConverter = (Converter<ResponseBody, T>) client.retrofit.responseBodyConverter(clazz, new Annotation[0]);

			convertedBody = errorConverter.convert(temp);
		} catch (IOException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalStateException e) {
		} catch (JsonSyntaxException e) {
		}

		return convertedBody;
	}

	//endregion

}
