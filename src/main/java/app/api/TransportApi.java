/*
 * Declares the HTTP endpoints the app calls for rail tickets, baskets, payment cards, refunds,
 * seats, wallets, live departures, bus stops, place and station search, notifications and car
 * parks, as a Retrofit interface whose implementation Retrofit generates at runtime. Each method
 * maps to one request whose verb, relative path, headers, path segments, query parameters and body
 * come from its annotations and arguments. Every method wraps its payload in retrofit2.Response
 * inside an RxJava Observable or Single, so a non-2xx status arrives as an emitted value the
 * caller must check, while network or conversion failures arrive as stream errors.
 */
package app.api;

import com.selridex.app.model.UnavailableDatesData;
import com.selridex.app.model.carparking.CarParkInfoResponse;
import com.selridex.app.model.carparking.ZalsaNexResponse;
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse;
import com.selridex.app.model.paymentcards.PaymentCardsResponse;
import com.selridex.app.model.route.PlanRouteResult;
import com.selridex.app.model.route.RouteDetailsResult;
import com.selridex.app.model.search.BusRouteSearchResult;
import com.selridex.app.model.search.LocationSearchResult;
import com.selridex.app.model.search.PlaceDetails;
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestPico;
import com.selridex.app.model.selvodor.ChangeOfJourneyRequestWL;
import com.selridex.app.model.selvodor.TicketAndReservationResult;
import com.selridex.app.model.selvodor.TicketRequest;
import com.selridex.app.model.upgrade.UpgradeSearchRequest;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityContainer;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceMultiLegResult;
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailServiceResult;
import com.selridex.main.tabs.plan.dashboard.net.models.BusStopsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.NotificationsResult;
import com.selridex.main.tabs.plan.dashboard.net.models.TrainStationsResult;
import com.selridex.main.tabs.plan.realtime.bus.net.models.BusCodeResult;
import com.selridex.main.tabs.plan.realtime.bus.net.models.ZenlaNexResult;
import com.selridex.main.tabs.plan.realtime.rail.net.models.RealTimeTrainResult;
import com.selridex.main.tabs.plan.realtime.rail.net.models.TrainCodeResult;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GetWalletBody;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletRequest;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GoogleWalletResult;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletResult;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.model.JourneyBaseParams;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.net.model.BrarozaBackendResult;
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletRequestModel;
import com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.model.TicketWalletResultInfo;
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.BasketConfirmRequestModel;
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardRequest;
import com.selridex.main.tabs.tickets.rail.screens.payment.net.model.ConfirmPaymentCardResponse;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest;
import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationResult;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.PaymentMethodResponse;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.DeleteBasketResponse;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.GetCustomerResponse;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel;
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseResponse;
import com.selridex.main.tabs.tickets.rail.screens.seasoncustomerdetails.net.model.PostSeasonCustomerDetailResponseData;
import com.selridex.main.tabs.tickets.rail.screens.seasoncustomerdetails.net.model.PostSeasonCustomerDetailsRequest;
import com.selridex.main.tabs.tickets.rail.screens.seasoncustomerdetails.net.model.SeasonCustomerDetailData;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsData;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaOptionsRequest;
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.ElviRiaResponse;
import com.selridex.main.tabs.tickets.rail.screens.ticketdetails.net.model.TicketDetailsResult;
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.AdditionalOptionItemSelections;
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketInfoResult;
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.ITSOSmartcardResult;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AddPromoResponse;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.AdditionalOptionsData;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.PromoRequest;
import com.selridex.main.tabs.tickets.rail.selvodor.model.reservation.RemovePromoResponse;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.ServiceStatusResult;
import com.selridex.main.tabs.tickets.rail.selvodor.net.model.SelvoDorResult;

import postsales.BeginRefundRequest;
import postsales.BeginRefundResult;
import postsales.CancelRefundRequest;
import postsales.CancelRefundResult;
import postsales.ConfirmRefundRequest;
import postsales.ConfirmRefundResult;
import postsales.ConfirmRefundWithReasonRequest;
import postsales.RailcardField;
import postsales.ReasonsResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.POST;

import seats.SeatPickerRequest;
import seats.SeatPickerResult;
import seats.SeatReservationRequest;
import seats.SeatReservationResult;

import busregions.BusRegionsResult;
import upgrade.UpgradeSearchResult;

/**
 * Retrofit rejects a method without exactly one HTTP verb annotation, so each method here carries
 * one of GET, POST, PUT, DELETE or HTTP; the paths have no leading slash, so they resolve relative
 * to the base URL's path rather than replacing it.
 */
public interface TransportApi {

    /**
     * Basket and promotion
     */

    @POST("train/basket/addpromotion")
    Observable<Response<AddPromoResponse>> addPromotion(@Body PromoRequest promoRequest);

    @HTTP(hasBody = true, method = "DELETE", path = "train/basket/removepromotion")
    Observable<Response<RemovePromoResponse>> removePromotion(@Body PromoRequest promoRequest);

    /**
     * Basket calls mostly return Observable while the payment-card calls below return Single;
     * either way one Response is emitted per subscription.
     */
    @GET("train/basket")
    Observable<Response<BasketInfoResult>> getBasket();

    /**
     * The fixed Content-Type header is sent even though this GET carries no request body.
     */
    @GET("train/customer/payment-cards")
    @Headers("Content-Type: application/json")
    Single<Response<PaymentCardsResponse>> getPaymentCards();


    @POST("train/customer/payment-cards/enrol")
    @Headers("Content-Type: application/json")
    Single<Response<EnrollPaymentCardResponse>> enrollPaymentCard();

    /**
     * Posts the ConfirmPaymentCardRequest body to the confirm endpoint; the annotated Content-Type
     * is applied to that body in place of the converter's own media type.
     */
    @POST("train/customer/payment-cards/confirm")
    @Headers("Content-Type: application/json")
    Single<Response<ConfirmPaymentCardResponse>> confirmPaymentCard(@Body ConfirmPaymentCardRequest confirmPaymentCardRequest);

    /**
     * The int trip number is written into the path with its decimal text, so trip 3 produces
     * DELETE train/basket/3.
     */
    @DELETE("train/basket/{tripno}")
    Observable<Response<DeleteBasketResponse>> deleteBasket(@Path("tripno") int tripNumber);

    /**
     * Reads delivery options from the same path that setDeliveryOptions posts to; only the verb
     * separates reading from writing.
     */
    @GET("train/basket/deliveryoptions")
    Observable<Response<ElviRiaOptionsData>> getDeliveryOptions();

    /**
     * The booking reference is percent-encoded into the path and tripId is appended as a query, so
     * reference ABC123 with trip 2 gives GET train/ticket/postsalesoptions/ABC123?tripid=2.
     */
    @GET("train/ticket/postsalesoptions/{bookingReference}")
    Single<Response<RailcardField>> getPostSalesOptions( @Path("bookingReference")String bookingReference, @Query("tripid") int tripId);

    /**
     * Uses the same URL template as getPostSalesOptions but fills the segment with a ticket id and
     * sends no tripid query, so the server can tell the two lookups apart only by the segment
     * value and the missing query.
     */
    @GET("train/ticket/postsalesoptions/{ticket-id}")
    Single<Response<RailcardField>> getPostSalesOptionsByTicket(@Path("ticket-id")String isoUri);

    /**
     * The trip id goes into the path and the reservation request into the body; a rejected
     * reservation comes back as a non-2xx Response value, not as a stream error.
     */
    @POST("train/ticket/{tripId}/reservation")
    Observable<Response<MakeReservationResult>> makeReservation(@Path("tripId") int tripId, @Body MakeReservationRequest reservationRequest);


    /**
     * Posts the selected add-on items for one basket trip; the path segment is the same basket
     * trip number that deleteBasket takes.
     */
    @POST("train/basket/addons/{tripno}")
    Observable<Response<AdditionalOptionsData>> updateAdditionalOptions(@Path("tripno") int tripNumber, @Body AdditionalOptionItemSelections additionalOptionItemsSelected);


    /**
     * Utility
     */

    @GET("train/ticket/details/{ticket_type}")
    Observable<Response<TicketDetailsResult>> getTicketDetails(@Path("ticket_type") String ticketRequest);

    /**
     * Takes no arguments, so the request is a bare GET on train/customer.
     */
    @GET("train/customer")
    Observable<Response<GetCustomerResponse>> getCustomer();

    /**
     * Content-Type is fixed even though this GET has no body; Retrofit treats annotation order on
     * a method as irrelevant.
     */
    @Headers("Content-Type: application/json")
    @GET("train/basket/paymentmethods")
    Observable<Response<PaymentMethodResponse>> getPaymentMethods();

    /**
     * Cache-Control: no-cache makes any HTTP cache revalidate with the server, so a live departure
     * board is not answered from a stale stored copy. The placeholder is named service_id but
     * receives the station code argument; callingAt and time are query parameters that Retrofit
     * leaves out when passed null.
     */
    @Headers("Cache-Control: no-cache")
    @GET("train/station/{service_id}/departure")
    Observable<Response<RealTimeTrainResult>> getTrainDepartures(@Path("service_id") String crs, @Query("callingAt") String callingAt, @Query("time") String timeSelection);

    /**
     * Arrival counterpart of getTrainDepartures with the same no-cache header and station segment,
     * but it filters with a via query instead of callingAt.
     */
    @Headers("Cache-Control: no-cache")
    @GET("train/station/{service_id}/arrival")
    Observable<Response<RealTimeTrainResult>> getTrainArrivals(@Path("service_id") String crs, @Query("via") String via, @Query("time") String timeSelection);


    /**
     * planRoute and planRouteArrival hit the same route/search endpoint and differ only in sending
     * departureTime or arrivalTime; the time string is passed through exactly as the caller
     * formats it.
     */
    @GET("route/search?")
    Observable<Response<PlanRouteResult>> planRoute(@Query("origin") String origin,
                                             @Query("destination") String destination,
                                             @Query("departureTime") String departureTimeInISO);

    /**
     * A null origin, destination or time is dropped from the query rather than sent empty.
     */
    @GET("route/search?")
    Observable<Response<PlanRouteResult>> planRouteArrival(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("arrivalTime") String arrivalTimeInIso);

    /**
     * Ticket Selection
     */

    @POST("train/ticket/search")
    Single<Response<SelvoDorResult>> searchJourneyTickets(@Body JourneyBaseParams journeyBaseParams);

    /**
     * searchChangeJourney and searchChangeJourneyWl post to the identical URL with different
     * request classes, so only the serialized body shape tells the server which variant is meant;
     * both return SelvoDorResult like the plain ticket search.
     */
    @POST("train/ticket/changejourney/search")
    Single<Response<SelvoDorResult>> searchChangeJourney(@Body ChangeOfJourneyRequestPico changeOfJourneyRequestPico);

    /**
     * Same endpoint and result as searchChangeJourney, with a ChangeOfJourneyRequestWL body.
     */
    @POST("train/ticket/changejourney/search")
    Single<Response<SelvoDorResult>> searchChangeJourneyWl(@Body ChangeOfJourneyRequestWL changeOfJourneyRequestWL);

    /**
     * Upgrade variant of getTicketAndReservation: same TicketRequest body and result type, but
     * under the upgradejourney path.
     */
    @POST("train/ticket/upgradejourney/ticketandreservation")
    Single<Response<TicketAndReservationResult>> getUpgradeTicketAndReservation(@Body TicketRequest ticketRequest);

    /**
     * Posts the chosen tickets to train/ticketandreservation, outside the train/ticket prefix that
     * the upgrade variant uses.
     */
    @POST("train/ticketandreservation")
    Single<Response<TicketAndReservationResult>> getTicketAndReservation(@Body TicketRequest tickets);

    /**
     * Returns UpgradeSearchResult rather than the SelvoDorResult that the other journey searches
     * return.
     */
    @POST("train/ticket/upgradejourney/search")
    Single<Response<UpgradeSearchResult>> searchUpgradeJourney(@Body UpgradeSearchRequest upgradeSearchRequest);

    /** Refund **/
    @GET("train/ticket/refund/reasons")
    Single<Response<ReasonsResult>> getRefundReasons();

    /**
     * Shares ReasonsResult with getRefundReasons, so refund and change-of-journey reason lists
     * parse into the same type.
     */
    @GET("train/ticket/changejourney/reasons")
    Single<Response<ReasonsResult>> getChangeJourneyReasons();

    /**
     * Opens a refund from a BeginRefundRequest; cancelRefund and the two confirm methods post to
     * sibling paths under train/ticket/refund.
     */
    @POST("train/ticket/refund/begin")
    Single<Response<BeginRefundResult>> beginRefund(@Body BeginRefundRequest details);

    /**
     * confirmRefund and confirmRefundWithReason post to the identical URL and both yield
     * ConfirmRefundResult; they differ only in the body class sent.
     */
    @POST("train/ticket/refund/confirm")
    Single<Response<ConfirmRefundResult>> confirmRefund(@Body ConfirmRefundRequest userDetails);

    /**
     * Posts a CancelRefundRequest and returns a CancelRefundResult, using the refund/cancel path.
     */
    @POST("train/ticket/refund/cancel")
    Single<Response<CancelRefundResult>> cancelRefund(@Body CancelRefundRequest cancelRequest);

    @POST("train/ticket/refund/confirm")
    Single<Response<ConfirmRefundResult>> confirmRefundWithReason(@Body ConfirmRefundWithReasonRequest confirmRequest);

    /* Seat reservation */
    @POST("train/seat/picker")
    Single<Response<SeatPickerResult>> pickSeats(@Body SeatPickerRequest selectedSeats);

    /**
     * Posts a SeatReservationRequest to train/seat/reservation, next to the train/seat/picker path
     * that pickSeats uses.
     */
    @POST("train/seat/reservation")
    Single<Response<SeatReservationResult>>  reserveSeats(@Body SeatReservationRequest seatReservation);

    /** Rail capacity **/

    @GET("train/service/capacity/{run_date}/{uid}")
    Observable<Response<RailCapacityContainer>> getRailCapacity(@Path("run_date") String runDate, @Path("uid") String uid);

    /**
     * Same as getRailCapacity plus an operator-code segment; every path argument must be non-null,
     * because Retrofit throws rather than build a URL from a null path value.
     */
    @GET("train/service/capacity/{run_date}/{uid}/{toc_code}")
    Observable<Response<RailCapacityContainer>> getRailCapacityByToc(@Path("run_date") String runDate, @Path("uid") String uid, @Path("toc_code") String tocCode);


    /**
     * confirmBasket and purchase both return PurchaseResponse but send different request models to
     * different basket paths.
     */
    @POST("train/basket/confirm")
    Observable<Response<PurchaseResponse>> confirmBasket(@Body BasketConfirmRequestModel syndRequest);

    /**
     * A POST that carries both a GetWalletBody and a fromDate query; the date goes out in whatever
     * format the caller supplies, and a null date is left out.
     */
    @POST("train/ticket/wallet")
    Single<Response<WalletResult>> getWallet(@Body GetWalletBody body, @Query("fromDate") String fromDate);

    /**
     * encoded = true tells Retrofit the values are already percent-encoded, so they are inserted
     * verbatim; a raw value containing '+' must be encoded by the caller first, or the server may
     * read the plus as a space.
     */
    @GET("train/ticket/wallet")
    Single<Response<WalletResult>> getWalletBetween(@Query(encoded = true, value = "before") String before,
                                                 @Query(encoded = true, value = "after") String after);

    /**
     * Posts a PurchaseRequestModel to train/basket/purchase; the Response wrapper surfaces a
     * refused purchase as a non-2xx value.
     */
    @POST("train/basket/purchase")
    Observable<Response<PurchaseResponse>> purchase(@Body PurchaseRequestModel purchaseRequest);

    /* ----------------------------------- ITSO CARD API ----------------------------------- */

    /**
     * This invokes the backend to get Smart Cards associated with the user's account
     */
    @GET("train/customer/smartcards")
    Observable<Response<ITSOSmartcardResult>> getSmartcards();

    /**
     * Sends ticket details to the backend to update the ticket wallet
     */
    @PUT("train/ticket/wallet")
    @Headers("Content-Type: application/json")
    Observable<Response<TicketWalletResultInfo>> updateTicketWallet(@Body TicketWalletRequestModel ticketWalletRequestModel);

    /**
     * Posts season-ticket holder details under the basket path, while getSeasonCustomerDetails
     * reads them from the customer path, so writing and reading use different paths, not just
     * different verbs.
     */
    @POST("train/basket/seasonuserdetails")
    Observable<Response<PostSeasonCustomerDetailResponseData>> postSeasonCustomerDetails(@Body PostSeasonCustomerDetailsRequest postSeasonCustomerDetailsRequest);

    /**
     * A bodyless GET on train/customer/seasonuserdetails.
     */
    @GET("train/customer/seasonuserdetails")
    Observable<Response<SeasonCustomerDetailData>> getSeasonCustomerDetails();

    /**
     * Writes the choice that getDeliveryOptions reads, posting an ElviRiaOptionsRequest to the
     * same path.
     */
    @POST("train/basket/deliveryoptions")
    Observable<Response<ElviRiaResponse>> setDeliveryOptions(@Body ElviRiaOptionsRequest elviRiaOptionsRequest);

    /**
     * Posts a GoogleWalletRequest to a path beneath the wallet endpoint that getWallet and
     * updateTicketWallet use.
     */
    @POST("train/ticket/wallet/google")
    Single<Response<GoogleWalletResult>> getGoogleWallet(@Body GoogleWalletRequest googleWalletRequest);


    /* ----------------------------------- TICKET SELECTION APIS ----------------------------------- */

    /**
     * Search and select journeys by train
     */
    @GET("train/ticket/search/extend")
    Observable<Response<SelvoDorResult>> extendTicketSearch(@Query("timeDirection") String timeDirection,
                                                            @Query("serviceDirection") String serviceDirection,
                                                            @Query("IsTocFilterApplied") boolean isTocFilterApplied);


    /* ----------------------------------- BUS API'S ----------------------------------- */

    /**
     * Search and select bus service from bus number
     */
    @GET("bus/route/search")
    Observable<Response<BusRouteSearchResult>> searchBusRoutes(@Query("line") String lineNumber,
                                                        @Query("lat") Double latitude,
                                                        @Query("lng") Double longitude);

    /**
     * Longitude comes before latitude in this parameter list, the reverse of searchBusRoutes and
     * findBusStop, so the lat and lng query values are right only if callers pass arguments in
     * this order; a null coordinate is left out of the query.
     */
    @GET("bus/stop/nearby")
    Observable<Response<BusStopsResult>> findNearbyBusStops(@Query("lng") Double lon,
                                                     @Query("lat") Double lat);

    /**
     * All four filters are query parameters and any null one is omitted, so a name-only lookup
     * sends just name.
     */
    @GET("bus/stop/find")
    Observable<Response<BusCodeResult>> findBusStop(@Query("name") String name,
                                             @Query("lat") Double latitude,
                                             @Query("lng") Double longitude,
                                             @Query("line") String line);

    /**
     * Line, direction and operator are path segments and must be non-null; time is an optional
     * query that is left out when null.
     */
    @GET("bus/stop/route/{line}/{dir}/{operator}")
    Observable<Response<BusServiceResult>> getBusRoute(@Path("line") String lineNo,
                                                @Path("dir") String direction,
                                                @Path("operator") String operatorCode,
                                                @Query("time") String timeSelection);

    /**
     * Stop-scoped form of getBusRoute: the ATCO code comes first as its own segment, giving
     * bus/stop/{atco}/route/{line}/{dir}/{operator}.
     */
    @GET("bus/stop/{atco_code}/route/{line}/{dir}/{operator}")
    Observable<Response<BusServiceResult>> getBusServiceByStop(@Path("atco_code") String atco,
                                                @Path("line") String busServiceNumber,
                                                @Path("dir") String direction,
                                                @Path("operator") String operatorCode,
                                                @Query("time") String timeSelection);

    /**
     * A bodyless GET with no parameters on bus/regions.
     */
    @GET("bus/regions")
    Observable<Response<BusRegionsResult>> getBusRegions();

    /**
     * Uses no-cache like the train boards; the placeholder is named bus_number but receives the
     * stop code argument named crs.
     */
    @Headers("Cache-Control: no-cache")
    @GET("bus/stop/{bus_number}/departure")
    Observable<Response<ZenlaNexResult>> getBusDepartures(@Path("bus_number") String crs, @Query("time") String timeSelection);

    /* ----------------------------------- RAIL API'S ----------------------------------- */
    @GET("train/station/nearby")
    Observable<Response<TrainStationsResult>> getTrainStations(@Query("lng") Double lng, @Query("lat") Double lat);

    /**
     * Name, latitude and longitude are all queries, so any null one is dropped from the URL.
     */
    @GET("train/station/find")
    Observable<Response<TrainCodeResult>> findTrainStation(@Query("name") String name,
                                                    @Query("lat") Double latitude,
                                                    @Query("lng") Double longitude);

    /**
     * getRailService and getRailJourney take the same kind of service id but hit different paths,
     * returning a single-service result versus a multi-leg one.
     */
    @GET("train/service/{service_id}")
    Observable<Response<RailServiceResult>> getRailService(@Path("service_id") String serviceId);

    @GET("train/service/journey/{service_id}")
    Observable<Response<RailServiceMultiLegResult>> getRailJourney(@Path("service_id") String serviceId);

    /**
     * Unlike getTrainDepartures, the calling-at station is a path segment here, so it must be
     * non-null and is percent-encoded into the path.
     */
    @GET("train/station/{service_id}/departure/{callingAt}")
    @Headers("Cache-Control: no-cache")
    Observable<Response<RealTimeTrainResult>> getDepartureCallingAt(@Path("service_id") String serviceId, @Path("callingAt") String crs);

    /* ----------------------------------- SEARCH BY PLACES ----------------------------------- */
    @GET("place/search/{search}")
    Observable<Response<LocationSearchResult>> searchPlaces(@Path("search") String searchString,
                                                     @Query("lat") Double latitude,
                                                     @Query("lng") Double longitude,
                                                     @Query("searchFieldKey") String queryFieldKey);

    /* ----------------------------------- SEARCH BY PLACES ----------------------------------- */
    @GET("place/details/{placeId}")
    Observable<Response<PlaceDetails>> getPlaceDetails(@Path("placeId") String placeId);

    /* ----------------------------------- SEARCH BY STATIONS ----------------------------------- */
    @GET("train/station/search/{search}")
    Observable<Response<LocationSearchResult>> searchStations(@Path("search") String searchString);

    /**
     * Live variant of station search under train/station/live; the search text is a path segment,
     * so spaces or slashes in it are percent-encoded instead of splitting the path.
     */
    @GET("train/station/live/search/{search}")
    Observable<Response<LocationSearchResult>> searchLiveStations(@Path("search") String searchString);


    /* ----------------------------------- DASHBOARD API'S ----------------------------------- */
    @GET("notifications/{transport}")
    Observable<Response<NotificationsResult>> getNotifications(@Path("transport") String transport, @Query("regionId") String regionId);

    /**
     * Returned as a Single, so the subscriber receives exactly one Response or one error.
     */
    @GET("train/unavailabledates")
    Single<Response<UnavailableDatesData>> getUnavailableDates();

    /**
     * A bodyless GET with no parameters.
     */
    @GET("braroza")
    Observable<Response<BrarozaBackendResult>> getBraroza();

    /**
     * The route id is percent-encoded into a single path segment.
     */
    @GET("route/{routeId}")
    Observable<Response<RouteDetailsResult>> getRouteDetails(@Path("routeId") String routeId);

    /* ----------------------------------- CAR PARKING APIS ----------------------------------- */
    @GET("carpark/search/{query-text}")
    Single<Response<ZalsaNexResponse>> searchCarParks(@Path("query-text") String searchQuery);

    /**
     * The site id fills one path segment; a null id makes Retrofit throw before any request is
     * sent.
     */
    @GET("carpark/info/{site-id}")
    Single<Response<CarParkInfoResponse>> getCarParkInfo(@Path("site-id") String siteID);


    /**
     * Both identifiers are required path segments, in the order uid then enquiryId.
     */
    @GET("train/service/status/{uid}/{enquiryId}")
    Single<Response<ServiceStatusResult>> getServiceStatus(
            @Path("uid") String uid,
            @Path("enquiryId") String enquiryId);
}
