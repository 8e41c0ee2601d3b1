// Stand-in for the operator's payment-card endpoints (train/customer/payment-cards...) and the card
// provider's page (payment-cards/page/...): keeps each signed-in customer's saved cards (seeded from
// stubs/data/payment_cards.json), opens enrolment agreements whose page takes the card the customer types,
// and confirms payments by a saved card or by an agreement's card (saving it when asked and room is left).
// An expired card, or an agreement whose page got no card, is not paid; a payment with no basket or an amount
// not above zero is refused.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PaymentCardsHandler implements Backend.Handler {

    private static final class Agreement {
        final String email;
        String cardNumber, expiry;

        Agreement(String email) {
            this.email = email;
        }
    }

    private final Map<String, List<JsonObject>> cards = new ConcurrentHashMap<>();
    private final Map<String, Agreement> agreements = new ConcurrentHashMap<>();
    private final JsonObject data;

    public PaymentCardsHandler() throws java.io.IOException {
        data = JsonParser.parseString(Backend.data("payment_cards.json")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> customer : data.getAsJsonObject("customers").entrySet()) {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            customer.getValue().getAsJsonArray().forEach(card -> list.add(card.getAsJsonObject()));
            cards.put(customer.getKey(), list);
        }
    }

    @Override
    public Backend.Response handle(Backend.Request request) {
        String path = request.path.startsWith("/") ? request.path.substring(1) : request.path;
        if (path.startsWith("payment-cards/page/")) return page(agreements.get(path.substring(19)), request.query);
        if (!path.startsWith("train/customer/payment-cards")) return null;
        String email = AccountHandler.signedInEmail(request);
        if (email == null) return new Backend.Response(401, null);
        List<JsonObject> saved = cards.computeIfAbsent(email, k -> new CopyOnWriteArrayList<>());
        int max = data.get("maxPaymentCards").getAsInt();
        switch (path) {
            case "train/customer/payment-cards":
                return new Backend.Response(200, Map.of("paymentCards", saved, "maxPaymentCards", max));
            case "train/customer/payment-cards/enrol":
                String reference = UUID.randomUUID().toString();
                agreements.put(reference, new Agreement(email));
                String url = System.getProperty("backend.url") + "payment-cards/page/" + reference;
                return new Backend.Response(200, Map.of("agreement", Map.of("reference", reference, "url", url)));
            case "train/customer/payment-cards/confirm":
                JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
                if (!body.has("basketId") || body.get("basketId").getAsString().isBlank() || body.get("amount").getAsInt() <= 0) {
                    return new Backend.Response(400, Map.of("message", "A payment needs the basket and an amount above zero"));
                }
                JsonObject card = body.has("paymentCardId") ? find(saved, body.get("paymentCardId").getAsString()) : entered(body, email);
                boolean paid = card != null && !YearMonth.parse(card.get("expiryDate").getAsString(),
                        DateTimeFormatter.ofPattern("MM/yy")).isBefore(YearMonth.now());
                if (paid && !body.has("paymentCardId") && body.get("saveCard").getAsBoolean() && saved.size() < max) saved.add(card);
                return new Backend.Response(200, Map.of("paid", paid));
        }
        return null;
    }

    /** The provider's page: takes the card number and expiry (MM/YY) the customer types. */
    private Backend.Response page(Agreement agreement, Map<String, String> query) {
        if (agreement == null) return new Backend.Response(404, null);
        String number = query.getOrDefault("cardNumber", "").replace(" ", "");
        String expiry = query.getOrDefault("expiry", "");
        if (!number.matches("\\d{12,19}") || !expiry.matches("(0[1-9]|1[0-2])/\\d\\d")) return new Backend.Response(400, Map.of("entered", false));
        agreement.cardNumber = number;
        agreement.expiry = expiry;
        return new Backend.Response(200, Map.of("entered", true));
    }

    /** The card entered on the agreement's page, if the agreement is this customer's. */
    private JsonObject entered(JsonObject body, String email) {
        Agreement agreement = agreements.remove(body.has("reference") ? body.get("reference").getAsString() : "");
        if (agreement == null || !agreement.email.equals(email) || agreement.cardNumber == null) return null;
        JsonObject card = new JsonObject();
        card.addProperty("id", UUID.randomUUID().toString());
        JsonElement type = data.getAsJsonObject("cardTypes").get(agreement.cardNumber.substring(0, 1));
        card.addProperty("cardType", type == null ? "Card" : type.getAsString());
        card.addProperty("lastFourDigits", agreement.cardNumber.substring(agreement.cardNumber.length() - 4));
        card.addProperty("expiryDate", agreement.expiry);
        return card;
    }

    private static JsonObject find(List<JsonObject> saved, String id) {
        return saved.stream().filter(card -> card.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }
}
