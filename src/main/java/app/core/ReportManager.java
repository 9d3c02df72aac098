/*
 * Singleton front for the reporting API. Each request runs on the IO scheduler, results are
 * observed on the Android main thread, and server (Swg) models are converted to Vlg models before
 * reaching the ApiCallback. setCredentials must be called first, because it creates the client
 * that every request method uses. Only getCombinedReportItems, getFirstReportTemplateByModelId and
 * getVehicleReportHistory check isAvailable, and they return without calling back when there is no
 * client; the others would throw. Every Rx error path reports CODE_9999 and not the cause. The to*
 * converters are shared with ReportLookupConsumer and ReportCreateCallback.
 */
package app.core;

import com.melrivio.carshare.sdk.api.ApiCallback;
import com.melrivio.carshare.sdk.model.vlg.VlgCredentials;
import com.melrivio.carshare.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgActiveReportItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItem;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItemArea;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgItemComments;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReport;
import com.melrivio.carshare.sdk.reporting.model.swg.SwgReportTemplate;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgCombinedReportItems;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReport;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItem;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemArea;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportItemComment;
import com.melrivio.carshare.sdk.reporting.model.vlg.VlgReportTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ReportManager {

    /**
     * Created eagerly when the class loads; getInstance returns this object.
     */
    public static final ReportManager INSTANCE = new ReportManager();

    /**
     * Stays null until setCredentials runs; isAvailable reports whether it has been set.
     */
    public ApiClient client = null;

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    /**
     * Each call builds a new client. Requests already subscribed keep the observables they got
     * from the old one.
     */
    public void setCredentials(VlgCredentials credentials){
        client = new ApiClient(credentials);
    }

    public final boolean isAvailable() {
        return client != null;
    }

    /**
     * Builds a server item from the arguments, posts it to the report, and returns the item the
     * server sends back, converted with toVlgItem.
     */
    public void addItemToReport(final String reportId, final String areaId, final int severity,
            final VlgReportItem.ReportTypeEnum type, final String[] comments,
            final ApiCallback<VlgReportItem> callback) {


        final SwgItem item = new SwgItem();
        item.setSeverity(severity);
        // Maps the type through its string form, so the string of the Vlg value must be one that
        // the Swg enum's fromValue accepts.
        item.setReportType(SwgItem.ReportTypeEnum.fromValue(type.toString()));

        // With a null areaId the item is sent without an area.
        if (areaId != null) {
            SwgItemArea area = new SwgItemArea();
            area.setId(areaId);
            item.setArea(area);
        }

        // Empty strings are dropped. For example {"scratch", ""} yields one comment, and an array
        // of only empty strings still sets an empty list. A null array leaves comments unset, and
        // a null element would throw on length().
        if (comments != null) {
            List<SwgItemComments> swgItemComments = new ArrayList<>();
            for (String s : comments) {
                if (s.length() > 0) {
                    SwgItemComments comment = new SwgItemComments();
                    comment.setDescription(s);
                    swgItemComments.add(comment);
                }
            }
            item.setSwgItemComments(swgItemComments);
        }

        client.reportApi.vAddItemByReportIdPost(item, reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SwgItem>() {
                    @Override
                    public void accept(SwgItem swgItem) throws Exception {
                        callback.onSuccess(toVlgItem(swgItem));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Returns an empty list, never null, for null or empty input; ids and descriptions are copied
     * one for one.
     */
    public final List<VlgReportItemComment> toVlgComments(List<SwgItemComments> swgComments) {
        List<VlgReportItemComment> vlgComments = new ArrayList<>();
        if (swgComments != null && swgComments.size() > 0) {
            for (SwgItemComments swgItemComment : swgComments) {
                VlgReportItemComment vlgItemComment = new VlgReportItemComment();
                vlgItemComment.setId(swgItemComment.getId());
                vlgItemComment.setDescription(swgItemComment.getDescription());
                vlgComments.add(vlgItemComment);
            }
        }
        return vlgComments;
    }

    /**
     * Deletes the item and passes on the updated report that the server returns, converted with
     * toVlgReport.
     */
    public void deleteItemFromReport(final String reportId, final String itemId,
            final ApiCallback<VlgReport> callback) {
        client.reportApi.vDeleteItemFromReport(reportId, itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SwgReport>() {
                    @Override
                    public void accept(SwgReport report) throws Exception {
                        callback.onSuccess(toVlgReport(report));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Combines the trip report's items of reportType, grouped by area id, with the vehicle's
     * active (history) items, also grouped by area id. History items already present in the report
     * can be dropped first.
     */
    public void getCombinedReportItems(final String vehicleId, final String reportId,
            final Boolean excludeReported, final VlgReportItem.ReportTypeEnum reportType,
            final ApiCallback<VlgCombinedReportItems> callback) {
        // With no client this returns silently, and the callback is never called.
        if (!isAvailable()) {
            return;
        }

        Observable<List<SwgActiveReportItem>> activeItemsCall = client.reportApi
                .vListActiveReportItemsByVehicleIdGet(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<SwgReport> reportCall = client.reportApi.vGetReportById(reportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // zip pairs the first emission of each call, so the mapping runs only after both have
        // answered. A failure in either call goes to the error consumer.
        Observable.zip(activeItemsCall, reportCall, new BiFunction<List<SwgActiveReportItem>, SwgReport, VlgCombinedReportItems>() {
            @Override
            public VlgCombinedReportItems apply(List<SwgActiveReportItem> activeReportItems, SwgReport swgReport) {
                VlgCombinedReportItems result = new VlgCombinedReportItems();

                Map<String, List<VlgReportItem>> tripReportItems = new HashMap();

                if (swgReport != null && swgReport.getSwgItems() != null) {
                    for (SwgItem swgItem : swgReport.getSwgItems()) {
                        // Only report items of the requested type go into the report map; the type
                        // is matched through its string form.
                        if (reportType.equals(
                                VlgReportItem.ReportTypeEnum.fromValue(swgItem.getReportType().toString())
                        )) {
                            // Groups by area id. For example, items X and Y in area "door" and Z
                            // in area "hood" give {"door": [X, Y], "hood": [Z]}.
                            if (!tripReportItems.containsKey(swgItem.getArea().getId())) {
                                tripReportItems.put(swgItem.getArea().getId(), new ArrayList<VlgReportItem>());
                            }
                            tripReportItems.get(swgItem.getArea().getId()).add(
                                    toVlgItem(swgItem)
                            );
                        }
                    }
                }

                result.setReportItems(tripReportItems);

                // toVlgItems types every history item as DAMAGE, whatever its type on the server.
                List<VlgReportItem> vlgVehicleReportItems = toVlgItems(activeReportItems);

                // excludeReported is unboxed here, so it must not be null.
                if (excludeReported) {

                    // This pass compares against every report item, not only those of reportType.
                    if (swgReport != null && swgReport.getSwgItems() != null) {
                        for (SwgItem swgItem : swgReport.getSwgItems()) {
                            // Removes at most one history item per report item, matched by id. The
                            // break right after remove stops the for-each before its next step,
                            // which would otherwise throw ConcurrentModificationException.
                            for (VlgReportItem vlgVehicleReportItem : vlgVehicleReportItems) {
                                if (vlgVehicleReportItem.getId().equals(swgItem.getId())) {
                                    vlgVehicleReportItems.remove(vlgVehicleReportItem);
                                    break;
                                }
                            }
                        }
                    }
                }

                // The remaining history items are grouped by area id in the same way as the report
                // items.
                Map<String, List<VlgReportItem>> vehicleReportItems = new HashMap();
                for (VlgReportItem vlgVehicleReportItem : vlgVehicleReportItems) {
                    if (!vehicleReportItems.containsKey(vlgVehicleReportItem.getArea().getId())) {
                        vehicleReportItems.put(vlgVehicleReportItem.getArea().getId(), new ArrayList());
                    }
                    vehicleReportItems.get(vlgVehicleReportItem.getArea().getId()).add(vlgVehicleReportItem);
                }
                result.setVehicleHistoryItems(vehicleReportItems);

                return result;
            }
        }).subscribe(new Consumer<VlgCombinedReportItems>() {
            @Override
            public void accept(VlgCombinedReportItems items) throws Exception {
                callback.onSuccess(items);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onFailure(VlgErrorsEnum.CODE_9999);
            }
        });
    }

    /**
     * Fetches the current templates and returns the first whose model id equals vehicleModelId,
     * ignoring case. Null templates and null model ids are skipped. If nothing matches, onSuccess
     * is called with null, not onFailure.
     */
    public void getFirstReportTemplateByModelId(final String vehicleModelId,
            final ApiCallback<VlgReportTemplate> callback) {

        if (!isAvailable()) {
            return;
        }

        client.reportApi.vCurrentListReportTemplatesGet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SwgReportTemplate>>() {
                    @Override
                    public void accept(List<SwgReportTemplate> swgTemplates) throws Exception {
                        VlgReportTemplate result = null;
                        for (SwgReportTemplate model : swgTemplates) {
                            if (model != null && model.getModelId() != null && model.getModelId()
                                    .equalsIgnoreCase(vehicleModelId)) {
                                result = toVlgTemplate(model);
                                break;
                            }
                        }
                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Lists the trip's reports and hands them to ReportLookupConsumer, which returns the match or
     * creates one. Only a failure of the list request, or an exception thrown inside the consumer,
     * reaches this error consumer.
     */
    public void getOrCreateReport(final String tripId, final String vehicleId,
            final VlgReport.TimeLineEnum timeline, final Double latitude, final Double longitude,
            final ApiCallback<VlgReport> callback) {

        client.reportApi.vListReportsByTripIdGet(tripId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportLookupConsumer(this, timeline, callback, tripId, vehicleId, latitude, longitude),
                        new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Same lookup as getOrCreateReport, but it never creates a report: with no match, onSuccess
     * receives null.
     */
    public void getReport(final String tripId, final VlgReport.TimeLineEnum timeline,
            final ApiCallback<VlgReport> callback) {

        client.reportApi.vListReportsByTripIdGet(tripId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SwgReport>>() {
                    @Override
                    public void accept(List<SwgReport> swgReportList) throws Exception {
                        // A null timeline gives a null target, and equals(null) is false for every
                        // report with a timeline. So a null argument ends in onSuccess(null)
                        // rather than an exception.
                        SwgReport.TimeLineEnum swgTimeline = timeline != null ? toSwgTimeLine(timeline) : null;
                        for(SwgReport swgReport : swgReportList) {
                            if(swgReport.getTimeLine().equals(swgTimeline) ) {
                                callback.onSuccess(toVlgReport(swgReport));
                                return;
                            }
                        }
                        callback.onSuccess(null);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Returns the vehicle's active items, converted by toVlgItems, so each comes back typed as
     * DAMAGE.
     */
    public void getVehicleReportHistory(final String vehicleId,
            final ApiCallback<List<VlgReportItem>> callback) {

        if (!isAvailable()) {
            return;
        }

        client.reportApi.vListActiveReportItemsByVehicleIdGet(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SwgActiveReportItem>>() {
                    @Override
                    public void accept(List<SwgActiveReportItem> swgActiveReportItems)
                            throws Exception {
                        callback.onSuccess(toVlgItems(swgActiveReportItems));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    /**
     * Returns every report of the trip that has the given timeline and whose items all have one of
     * itemTypes. The result list can be empty.
     */
    public void searchReport(final String tripId, final VlgReport.TimeLineEnum timeline,
            final List<SwgItem.ReportTypeEnum> itemTypes,
            final ApiCallback<List<VlgReport>> callback) {

        client.reportApi.vListReportsByTripIdGet(tripId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SwgReport>>() {
                    @Override
                    public void accept(List<SwgReport> swgReportList) throws Exception {
                        List<VlgReport> result = new ArrayList<>();
                        // A null timeline makes the switch in toSwgTimeLine throw
                        // NullPointerException, which the error consumer reports as CODE_9999.
                        SwgReport.TimeLineEnum swgTimeline = toSwgTimeLine(timeline);
                        // Reports are kept in list order. A report with a matching timeline is
                        // added when each of its items has one of the searched types.
                        reports:
                        for (SwgReport swgReport : swgReportList) {
                            //check if timeline matches
                            if (swgReport.getTimeLine().equals(swgTimeline)) {
                                //check swgReport items being searched for
                                for (SwgItem swgReportItem : swgReport.getSwgItems()) {
                                    // The labeled continue skips the whole report as soon as one
                                    // item has a type that was not searched for. For example, with
                                    // only type A searched, a report holding items of types A and
                                    // B is left out. A matching report with an empty item list is
                                    // added.
                                    if (!itemTypes.contains(swgReportItem.getReportType())) {
                                        continue reports;
                                    }
                                }
                                result.add(toVlgReport(swgReport));
                            }
                        }

                        callback.onSuccess(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(VlgErrorsEnum.CODE_9999);
                    }
                });
    }

    public void init() {

    }

    /**
     * Copies the template's scalar fields. Areas are set only when the list is non-null and
     * non-empty; otherwise they keep VlgReportTemplate's own default.
     */
    public final VlgReportTemplate toVlgTemplate(SwgReportTemplate swgReportTemplate) {
        VlgReportTemplate result = new VlgReportTemplate();
        result.setId(swgReportTemplate.getId());
        result.setName(swgReportTemplate.getName());
        result.setModelId(swgReportTemplate.getModelId());
        result.setBaseUrl(swgReportTemplate.getBaseUrl());

        if (swgReportTemplate.getAreas() != null && swgReportTemplate.getAreas().size() > 0) {
            List<VlgReportItemArea> reportItemAreas = new ArrayList<>();
            for (SwgItemArea swgItemArea : swgReportTemplate.getAreas()) {
                VlgReportItemArea reportItemArea = new VlgReportItemArea();
                reportItemArea.setId(swgItemArea.getId());
                reportItemArea.setPosX(swgItemArea.getPosX());
                reportItemArea.setPosY(swgItemArea.getPosY());
                reportItemArea.setName(swgItemArea.getName());
                reportItemAreas.add(reportItemArea);
            }
            result.setAreas(reportItemAreas);
        }

        return result;
    }

    public final VlgReportItemArea toVlgArea(SwgItemArea swgItemArea) {
        VlgReportItemArea vlgArea = new VlgReportItemArea();
        vlgArea.setId(swgItemArea.getId());
        vlgArea.setName(swgItemArea.getName());
        vlgArea.setPosX(swgItemArea.getPosX());
        vlgArea.setPosY(swgItemArea.getPosY());
        return vlgArea;
    }

    /**
     * Converts active items. Each is typed DAMAGE, and its comments are always set, as an empty
     * list when there are none, unlike toVlgItem. The severity is bucketed: a value up to LIGHT's
     * value becomes LIGHT, one above that up to MEDIUM's value becomes MEDIUM, and anything larger
     * becomes HIGH.
     */
    public final List<VlgReportItem> toVlgItems(List<SwgActiveReportItem> swgActiveReportItems) {
        List<VlgReportItem> vlgVehicleReportItems = new ArrayList<>();
        VlgReportItem vlgItem;
        for (SwgActiveReportItem swObject : swgActiveReportItems) {
            vlgItem = new VlgReportItem();
            vlgItem.setId(swObject.getId());
            vlgItem.setArea(toVlgArea(swObject.getArea()));
            vlgItem.setCreationDate(swObject.getCreationDate());
            vlgItem.setFileUrl(swObject.getFileUrl());
            vlgItem.setType(VlgReportItem.ReportTypeEnum.DAMAGE);

            if (swObject.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
                vlgItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
            }
            else if (swObject.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
                vlgItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
            }
            else {
                vlgItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
            }

            vlgItem.setVlgItemComments(toVlgComments(swObject.getSwgItemComments()));
            vlgItem.setFileUrl(swObject.getFileUrl());
            vlgVehicleReportItems.add(vlgItem);
        }
        return vlgVehicleReportItems;
    }

    /**
     * Converts one report item. The type is mapped through its string form, and the area and
     * comments are set only when present. It also copies the upload URL, which toVlgItems does not
     * set.
     */
    public final VlgReportItem toVlgItem(SwgItem swgItem) {
        VlgReportItem vlgItem = new VlgReportItem();
        vlgItem.setId(swgItem.getId());
        if (swgItem.getArea() != null) {
            vlgItem.setArea(toVlgArea(swgItem.getArea()));
        }
        vlgItem.setCreationDate(swgItem.getCreationDate());
        vlgItem.setFileUrl(swgItem.getFileUrl());
        vlgItem.setType(VlgReportItem.ReportTypeEnum.fromValue(swgItem.getReportType().toString()));

        // The same severity buckets as in toVlgItems. The checks run in this order, so a value at
        // or below LIGHT's value never reaches the MEDIUM test.
        if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.LIGHT.getValue()) {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.LIGHT);
        }
        else if (swgItem.getSeverity() <= VlgReportItem.SeverityEnum.MEDIUM.getValue()) {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.MEDIUM);
        }
        else {
            vlgItem.setSeverity(VlgReportItem.SeverityEnum.HIGH);
        }

        if (swgItem.getSwgItemComments() != null) {
            vlgItem.setVlgItemComments(toVlgComments(swgItem.getSwgItemComments()));
        }
        vlgItem.setFileUrl(swgItem.getFileUrl());
        vlgItem.setUploadUrl(swgItem.getUploadUrl());
        return vlgItem;
    }

    /**
     * Maps each timeline explicitly by name. Any value not listed falls through to a checked
     * Exception, and a null argument throws NullPointerException at the switch.
     */
    public final SwgReport.TimeLineEnum toSwgTimeLine(VlgReport.TimeLineEnum vlgTimeLine)
            throws Exception {
        switch (vlgTimeLine) {
            case BEFORE_TRIP:
                return SwgReport.TimeLineEnum.BEFORE_TRIP;
            case DURING_TRIP:
                return SwgReport.TimeLineEnum.DURING_TRIP;
            case AFTER_TRIP:
                return SwgReport.TimeLineEnum.AFTER_TRIP;
        }
        throw new Exception("Unhandled enum value");
    }

    /**
     * Copies the report fields. Items are converted only when the list is non-empty; otherwise
     * they are left unset. The timeline is matched by identity, and an unrecognized or null
     * timeline leaves it unset.
     */
    public final VlgReport toVlgReport(SwgReport swgReport) {
        VlgReport vlgReport = new VlgReport();
        vlgReport.setId(swgReport.getId());
        vlgReport.setUserId(swgReport.getUserId());
        vlgReport.setVehicleId(swgReport.getVehicleId());
        vlgReport.setTripId(swgReport.getTripId());
        vlgReport.setLatitude(swgReport.getLatitude());
        vlgReport.setLongitude(swgReport.getLongitude());

        if (swgReport.getSwgItems() != null && swgReport.getSwgItems().size() > 0) {
            List<SwgItem> swgItems = swgReport.getSwgItems();

            List<VlgReportItem> vlgItems = new ArrayList<>();
            for (SwgItem swgItem : swgItems) {
                VlgReportItem reportItem = toVlgItem(swgItem);
                vlgItems.add(reportItem);
            }
            vlgReport.setVlgItems(vlgItems);
        }

        if (swgReport.getTimeLine() == SwgReport.TimeLineEnum.BEFORE_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.BEFORE_TRIP);
        }
        else if (swgReport.getTimeLine() == SwgReport.TimeLineEnum.DURING_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.DURING_TRIP);
        }
        else if (swgReport.getTimeLine() == SwgReport.TimeLineEnum.AFTER_TRIP) {
            vlgReport.setTimeLine(VlgReport.TimeLineEnum.AFTER_TRIP);
        }

        return vlgReport;
    }
}
