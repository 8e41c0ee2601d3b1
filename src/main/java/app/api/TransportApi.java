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

import io.reactivex.o_2;
import io.reactivex.u_2;

import retrofit2.Response;

import x60.a_2;
import x60.b_2;
import x60.f_2;
import x60.h_2;
import x60.k_2;
import x60.p_2;
import x60.s_2;
import x60.t_2;

import seats.SeatPickerRequest;
import seats.SeatPickerResult;
import seats.SeatReservationRequest;
import seats.SeatReservationResult;

import busregions.BusRegionsResult;
import upgrade.UpgradeSearchResult;

/**
 * Several endpoints share one path and differ only in body type, query keys or annotation, so keep
 * paired methods in step when a path changes.
 */
public interface TransportApi {

    /**
     * Basket and promotion
     */

    @x60.o_2("train/basket/addpromotion")
    o_2<Response<AddPromoResponse>> addPromotion(@a_2 PromoRequest promoRequest);

    /**
     * Declared as DELETE with hasBody set, so removal sends the same PromoRequest type that
     * addPromotion posts.
     */
    @h_2(hasBody = true, method = "DELETE", path = "train/basket/removepromotion")
    o_2<Response<RemovePromoResponse>> removePromotion(@a_2 PromoRequest promoRequest);

    @f_2("train/basket")
    o_2<Response<BasketInfoResult>> getBasket();

    @f_2("train/customer/payment-cards")
    @k_2("Content-Type: application/json")
    u_2<Response<PaymentCardsResponse>> getPaymentCards();


    @x60.o_2("train/customer/payment-cards/enrol")
    @k_2("Content-Type: application/json")
    u_2<Response<EnrollPaymentCardResponse>> enrollPaymentCard();

    @x60.o_2("train/customer/payment-cards/confirm")
    @k_2("Content-Type: application/json")
    u_2<Response<ConfirmPaymentCardResponse>> confirmPaymentCard(@a_2 ConfirmPaymentCardRequest confirmPaymentCardRequest);

    /**
     * The int trip number fills {tripno} as decimal text; updateAdditionalOptions uses the same
     * placeholder name.
     */
    @b_2("train/basket/{tripno}")
    o_2<Response<DeleteBasketResponse>> deleteBasket(@s_2("tripno") int tripNumber);

    @f_2("train/basket/deliveryoptions")
    o_2<Response<ElviRiaOptionsData>> getDeliveryOptions();

    /**
     * Shares the postsalesoptions path with getPostSalesOptionsByTicket. Here the segment is a
     * booking reference plus a tripid query; there it is the isoUri value with no query.
     */
    @f_2("train/ticket/postsalesoptions/{bookingReference}")
    u_2<Response<RailcardField>> getPostSalesOptions( @s_2("bookingReference")String bookingReference, @t_2("tripid") int tripId);

    /**
     * The hyphenated {ticket-id} placeholder must match the string in the parameter annotation
     * exactly.
     */
    @f_2("train/ticket/postsalesoptions/{ticket-id}")
    u_2<Response<RailcardField>> getPostSalesOptionsByTicket(@s_2("ticket-id")String isoUri);

    /**
     * tripId goes into the path, and the reservation details go in the body.
     */
    @x60.o_2("train/ticket/{tripId}/reservation")
    o_2<Response<MakeReservationResult>> makeReservation(@s_2("tripId") int tripId, @a_2 MakeReservationRequest reservationRequest);


    @x60.o_2("train/basket/addons/{tripno}")
    o_2<Response<AdditionalOptionsData>> updateAdditionalOptions(@s_2("tripno") int tripNumber, @a_2 AdditionalOptionItemSelections additionalOptionItemsSelected);


    /**
     * Utility
     */

    @f_2("train/ticket/details/{ticket_type}")
    o_2<Response<TicketDetailsResult>> getTicketDetails(@s_2("ticket_type") String ticketRequest);

    @f_2("train/customer")
    o_2<Response<GetCustomerResponse>> getCustomer();

    @k_2("Content-Type: application/json")
    @f_2("train/basket/paymentmethods")
    o_2<Response<PaymentMethodResponse>> getPaymentMethods();

    /**
     * {service_id} is filled from the argument named crs; callingAt and time go as query keys. The
     * no-cache line asks for fresh departures rather than a cached copy.
     */
    @k_2("Cache-Control: no-cache")
    @f_2("train/station/{service_id}/departure")
    o_2<Response<RealTimeTrainResult>> getTrainDepartures(@s_2("service_id") String crs, @t_2("callingAt") String callingAt, @t_2("time") String timeSelection);

    /**
     * Same shape as getTrainDepartures, but the filter key is via instead of callingAt.
     */
    @k_2("Cache-Control: no-cache")
    @f_2("train/station/{service_id}/arrival")
    o_2<Response<RealTimeTrainResult>> getTrainArrivals(@s_2("service_id") String crs, @t_2("via") String via, @t_2("time") String timeSelection);


    /**
     * Departure and arrival planning share route/search and differ only in the time key sent,
     * departureTime or arrivalTime.
     */
    @f_2("route/search?")
    o_2<Response<PlanRouteResult>> planRoute(@t_2("origin") String origin,
                                             @t_2("destination") String destination,
                                             @t_2("departureTime") String departureTimeInISO);

    @f_2("route/search?")
    o_2<Response<PlanRouteResult>> planRouteArrival(
            @t_2("origin") String origin,
            @t_2("destination") String destination,
            @t_2("arrivalTime") String arrivalTimeInIso);

    /**
     * Ticket Selection
     */

    @x60.o_2("train/ticket/search")
    u_2<Response<SelvoDorResult>> searchJourneyTickets(@a_2 JourneyBaseParams journeyBaseParams);

    /**
     * Shares its path with searchChangeJourneyWl; only the request body type differs.
     */
    @x60.o_2("train/ticket/changejourney/search")
    u_2<Response<SelvoDorResult>> searchChangeJourney(@a_2 ChangeOfJourneyRequestPico changeOfJourneyRequestPico);

    @x60.o_2("train/ticket/changejourney/search")
    u_2<Response<SelvoDorResult>> searchChangeJourneyWl(@a_2 ChangeOfJourneyRequestWL changeOfJourneyRequestWL);

    /**
     * Same TicketRequest body as getTicketAndReservation, sent to the upgradejourney path.
     */
    @x60.o_2("train/ticket/upgradejourney/ticketandreservation")
    u_2<Response<TicketAndReservationResult>> getUpgradeTicketAndReservation(@a_2 TicketRequest ticketRequest);

    @x60.o_2("train/ticketandreservation")
    u_2<Response<TicketAndReservationResult>> getTicketAndReservation(@a_2 TicketRequest tickets);

    @x60.o_2("train/ticket/upgradejourney/search")
    u_2<Response<UpgradeSearchResult>> searchUpgradeJourney(@a_2 UpgradeSearchRequest upgradeSearchRequest);

    /** Refund **/
    @f_2("train/ticket/refund/reasons")
    u_2<Response<ReasonsResult>> getRefundReasons();

    /**
     * Change-of-journey reasons come back in the same ReasonsResult type as refund reasons.
     */
    @f_2("train/ticket/changejourney/reasons")
    u_2<Response<ReasonsResult>> getChangeJourneyReasons();

    @x60.o_2("train/ticket/refund/begin")
    u_2<Response<BeginRefundResult>> beginRefund(@a_2 BeginRefundRequest details);

    @x60.o_2("train/ticket/refund/confirm")
    u_2<Response<ConfirmRefundResult>> confirmRefund(@a_2 ConfirmRefundRequest userDetails);

    @x60.o_2("train/ticket/refund/cancel")
    u_2<Response<CancelRefundResult>> cancelRefund(@a_2 CancelRefundRequest cancelRequest);

    /**
     * Posts to the same confirm path as confirmRefund; only the body type differs.
     */
    @x60.o_2("train/ticket/refund/confirm")
    u_2<Response<ConfirmRefundResult>> confirmRefundWithReason(@a_2 ConfirmRefundWithReasonRequest confirmRequest);

    /* Seat reservation */
    @x60.o_2("train/seat/picker")
    u_2<Response<SeatPickerResult>> pickSeats(@a_2 SeatPickerRequest selectedSeats);

    /**
     * Keyed by its body alone, unlike makeReservation, which puts tripId in the path.
     */
    @x60.o_2("train/seat/reservation")
    u_2<Response<SeatReservationResult>>  reserveSeats(@a_2 SeatReservationRequest seatReservation);

    /** Rail capacity **/

    @f_2("train/service/capacity/{run_date}/{uid}")
    o_2<Response<RailCapacityContainer>> getRailCapacity(@s_2("run_date") String runDate, @s_2("uid") String uid);

    /**
     * Adds a third segment to the getRailCapacity path. All three arguments are Strings, so
     * swapped arguments compile but build the wrong path.
     */
    @f_2("train/service/capacity/{run_date}/{uid}/{toc_code}")
    o_2<Response<RailCapacityContainer>> getRailCapacityByToc(@s_2("run_date") String runDate, @s_2("uid") String uid, @s_2("toc_code") String tocCode);


    /**
     * Returns the same PurchaseResponse type as purchase, from a different basket path.
     */
    @x60.o_2("train/basket/confirm")
    o_2<Response<PurchaseResponse>> confirmBasket(@a_2 BasketConfirmRequestModel syndRequest);

    /**
     * train/ticket/wallet is declared three times: here with a body and a fromDate query, in
     * getWalletBetween with before and after, and in updateTicketWallet under another annotation.
     */
    @x60.o_2("train/ticket/wallet")
    u_2<Response<WalletResult>> getWallet(@a_2 GetWalletBody body, @t_2("fromDate") String fromDate);

    /**
     * before and after are the only query values here declared encoded = true; every other query
     * uses the default.
     */
    @f_2("train/ticket/wallet")
    u_2<Response<WalletResult>> getWalletBetween(@t_2(encoded = true, value = "before") String before,
                                                 @t_2(encoded = true, value = "after") String after);

    @x60.o_2("train/basket/purchase")
    o_2<Response<PurchaseResponse>> purchase(@a_2 PurchaseRequestModel purchaseRequest);

    /* ----------------------------------- ITSO CARD API ----------------------------------- */

    /**
     * This invokes the backend to get Smart Cards associated with the user's account
     */
    @f_2("train/customer/smartcards")
    o_2<Response<ITSOSmartcardResult>> getSmartcards();

    /**
     * Sends ticket details to the backend to update the ticket wallet
     */
    @p_2("train/ticket/wallet")
    @k_2("Content-Type: application/json")
    o_2<Response<TicketWalletResultInfo>> updateTicketWallet(@a_2 TicketWalletRequestModel ticketWalletRequestModel);

    /**
     * Details are sent under train/basket but read back from train/customer by
     * getSeasonCustomerDetails.
     */
    @x60.o_2("train/basket/seasonuserdetails")
    o_2<Response<PostSeasonCustomerDetailResponseData>> postSeasonCustomerDetails(@a_2 PostSeasonCustomerDetailsRequest postSeasonCustomerDetailsRequest);

    @f_2("train/customer/seasonuserdetails")
    o_2<Response<SeasonCustomerDetailData>> getSeasonCustomerDetails();

    /**
     * Shares train/basket/deliveryoptions with getDeliveryOptions; the two differ by annotation,
     * body and return type.
     */
    @x60.o_2("train/basket/deliveryoptions")
    o_2<Response<ElviRiaResponse>> setDeliveryOptions(@a_2 ElviRiaOptionsRequest elviRiaOptionsRequest);

    @x60.o_2("train/ticket/wallet/google")
    u_2<Response<GoogleWalletResult>> getGoogleWallet(@a_2 GoogleWalletRequest googleWalletRequest);


    /* ----------------------------------- TICKET SELECTION APIS ----------------------------------- */

    /**
     * Search and select journeys by train
     */
    @f_2("train/ticket/search/extend")
    o_2<Response<SelvoDorResult>> extendTicketSearch(@t_2("timeDirection") String timeDirection,
                                                            @t_2("serviceDirection") String serviceDirection,
                                                            @t_2("IsTocFilterApplied") boolean isTocFilterApplied);


    /* ----------------------------------- BUS API'S ----------------------------------- */

    /**
     * Search and select bus service from bus number
     */
    @f_2("bus/route/search")
    o_2<Response<BusRouteSearchResult>> searchBusRoutes(@t_2("line") String lineNumber,
                                                        @t_2("lat") Double latitude,
                                                        @t_2("lng") Double longitude);

    /**
     * Longitude comes before latitude here, unlike searchBusRoutes and findBusStop. Both are
     * Double, so a swapped call compiles and sends the wrong coordinates.
     */
    @f_2("bus/stop/nearby")
    o_2<Response<BusStopsResult>> findNearbyBusStops(@t_2("lng") Double lon,
                                                     @t_2("lat") Double lat);

    /**
     * Arguments run name, lat, lng, then line.
     */
    @f_2("bus/stop/find")
    o_2<Response<BusCodeResult>> findBusStop(@t_2("name") String name,
                                             @t_2("lat") Double latitude,
                                             @t_2("lng") Double longitude,
                                             @t_2("line") String line);

    /**
     * Segments are filled in the order line, dir, operator from three String arguments, so
     * argument order must match.
     */
    @f_2("bus/stop/route/{line}/{dir}/{operator}")
    o_2<Response<BusServiceResult>> getBusRoute(@s_2("line") String lineNo,
                                                @s_2("dir") String direction,
                                                @s_2("operator") String operatorCode,
                                                @t_2("time") String timeSelection);

    /**
     * Same route segments as getBusRoute, with the stop's atco code in front.
     */
    @f_2("bus/stop/{atco_code}/route/{line}/{dir}/{operator}")
    o_2<Response<BusServiceResult>> getBusServiceByStop(@s_2("atco_code") String atco,
                                                @s_2("line") String busServiceNumber,
                                                @s_2("dir") String direction,
                                                @s_2("operator") String operatorCode,
                                                @t_2("time") String timeSelection);

    @f_2("bus/regions")
    o_2<Response<BusRegionsResult>> getBusRegions();

    /**
     * {bus_number} is filled from the argument named crs; no-cache as for the train boards.
     */
    @k_2("Cache-Control: no-cache")
    @f_2("bus/stop/{bus_number}/departure")
    o_2<Response<ZenlaNexResult>> getBusDepartures(@s_2("bus_number") String crs, @t_2("time") String timeSelection);

    /* ----------------------------------- RAIL API'S ----------------------------------- */
    @f_2("train/station/nearby")
    o_2<Response<TrainStationsResult>> getTrainStations(@t_2("lng") Double lng, @t_2("lat") Double lat);

    /**
     * Latitude comes before longitude here, while getTrainStations takes lng first.
     */
    @f_2("train/station/find")
    o_2<Response<TrainCodeResult>> findTrainStation(@t_2("name") String name,
                                                    @t_2("lat") Double latitude,
                                                    @t_2("lng") Double longitude);

    @f_2("train/service/{service_id}")
    o_2<Response<RailServiceResult>> getRailService(@s_2("service_id") String serviceId);

    /**
     * The journey path returns the multi-leg result, while getRailService returns a single
     * service.
     */
    @f_2("train/service/journey/{service_id}")
    o_2<Response<RailServiceMultiLegResult>> getRailJourney(@s_2("service_id") String serviceId);

    /**
     * callingAt is a path segment here, filled from crs, whereas getTrainDepartures sends it as a
     * query key.
     */
    @f_2("train/station/{service_id}/departure/{callingAt}")
    @k_2("Cache-Control: no-cache")
    o_2<Response<RealTimeTrainResult>> getDepartureCallingAt(@s_2("service_id") String serviceId, @s_2("callingAt") String crs);

    /* ----------------------------------- SEARCH BY PLACES ----------------------------------- */
    @f_2("place/search/{search}")
    o_2<Response<LocationSearchResult>> searchPlaces(@s_2("search") String searchString,
                                                     @t_2("lat") Double latitude,
                                                     @t_2("lng") Double longitude,
                                                     @t_2("searchFieldKey") String queryFieldKey);

    /* ----------------------------------- SEARCH BY PLACES ----------------------------------- */
    @f_2("place/details/{placeId}")
    o_2<Response<PlaceDetails>> getPlaceDetails(@s_2("placeId") String placeId);

    /* ----------------------------------- SEARCH BY STATIONS ----------------------------------- */
    @f_2("train/station/search/{search}")
    o_2<Response<LocationSearchResult>> searchStations(@s_2("search") String searchString);

    /**
     * The live search sits under train/station/live/search, separate from searchStations, and
     * returns the same result type.
     */
    @f_2("train/station/live/search/{search}")
    o_2<Response<LocationSearchResult>> searchLiveStations(@s_2("search") String searchString);


    /* ----------------------------------- DASHBOARD API'S ----------------------------------- */
    @f_2("notifications/{transport}")
    o_2<Response<NotificationsResult>> getNotifications(@s_2("transport") String transport, @t_2("regionId") String regionId);

    @f_2("train/unavailabledates")
    u_2<Response<UnavailableDatesData>> getUnavailableDates();

    @f_2("braroza")
    o_2<Response<BrarozaBackendResult>> getBraroza();

    /**
     * Looks up one route by id, separate from the route/search planning calls.
     */
    @f_2("route/{routeId}")
    o_2<Response<RouteDetailsResult>> getRouteDetails(@s_2("routeId") String routeId);

    /* ----------------------------------- CAR PARKING APIS ----------------------------------- */
    @f_2("carpark/search/{query-text}")
    u_2<Response<ZalsaNexResponse>> searchCarParks(@s_2("query-text") String searchQuery);

    @f_2("carpark/info/{site-id}")
    u_2<Response<CarParkInfoResponse>> getCarParkInfo(@s_2("site-id") String siteID);


    /**
     * Both are String path segments, uid then enquiryId, so argument order must match.
     */
    @f_2("train/service/status/{uid}/{enquiryId}")
    u_2<Response<ServiceStatusResult>> getServiceStatus(
            @s_2("uid") String uid,
            @s_2("enquiryId") String enquiryId);
}
