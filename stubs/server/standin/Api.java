/*
 * Stand-in for the app's backend, written for this project, for local runs and tests.
 * The endpoints of the app's APIRetrofitInterface. JSON field names are those of the app's
 * ModelAPI classes; every answer is worked out from the state in Data.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import standin.Data.Advance;
import standin.Data.Collection;
import standin.Data.County;
import standin.Data.Member;
import standin.Data.Membership;
import standin.StandInBackend.ApiError;
import standin.StandInBackend.Req;

final class Api {

    /** AdapterRVMemberStatement parses trans_date with this pattern; milk dates use it too. */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Advance dates are shown as sent: the app's sDATEFORMAT_DUE_DATE. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE, dd/MMMM/yyyy", Locale.ENGLISH);
    private static final int OTP_MINUTES = 10;

    private record Otp(String value, LocalDateTime expires) {
    }

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> sessions = new HashMap<>();     // access token -> member
    private final Map<String, Otp> otps = new HashMap<>();            // member code -> OTP
    private final Map<String, String> resetTokens = new HashMap<>();  // member code -> reset token
    private int nextAdvance = 5001;

    Api(Data data) {
        this.data = data;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String message, Object payload) {
        return obj("success", true, "status", 200, "message", message, "data", payload);
    }

    private static void check(boolean condition, int status, String message) {
        if (!condition) {
            throw new ApiError(status, message);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString().trim();
    }

    private static String required(JsonObject o, String key) {
        String v = str(o, key);
        check(v != null && !v.isEmpty(), 400, key + " is required");
        return v;
    }

    private static double number(String text, String what) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, what + " must be a number");
        }
    }

    private static double number(JsonObject o, String key) {
        return str(o, key) == null ? 0 : number(str(o, key), key);
    }

    private static String kes(double amount) {
        return "KES " + new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(amount);
    }

    private Member auth(Req r) {
        Member m = r.bearer() == null ? null : sessions.get(r.bearer());
        check(m != null, 401, "Sign in again: the access token is missing or unknown");
        return m;
    }

    private Membership own(Member me, String farmerCode) {
        check(farmerCode != null && !farmerCode.isBlank(), 400, "farmerCode is required");
        Membership ms = data.membership(farmerCode.trim());
        check(ms != null, 404, "No cooperative member with farmer code " + farmerCode);
        check(ms.member == me, 403, "That farmer code belongs to another member");
        return ms;
    }

    private static String period(Req r) {
        String period = r.query("period");
        check(List.of("TODAY", "MONTH_TO_DATE", "YEAR_TO_DATE").contains(period), 400,
                "period must be TODAY, MONTH_TO_DATE or YEAR_TO_DATE");
        return period;
    }

    private static boolean inPeriod(LocalDateTime at, String period) {
        LocalDate today = LocalDate.now(), d = at.toLocalDate();
        boolean thisYear = d.getYear() == today.getYear() && !d.isAfter(today);
        return switch (period) {
            case "TODAY" -> d.equals(today);
            case "MONTH_TO_DATE" -> thisYear && d.getMonth() == today.getMonth();
            default -> thisYear;
        };
    }

    synchronized String lastOtpSentTo(String phoneOrNationalId) {
        Member m = data.member(phoneOrNationalId);
        return m == null ? null : m.lastOtp;
    }

    /** Stands in for the SMS gateway: the message goes to the server's log. */
    private void sendOtp(Member m, String purpose) {
        String otp = String.format("%06d", random.nextInt(1_000_000));
        otps.put(m.code, new Otp(otp, LocalDateTime.now().plusMinutes(OTP_MINUTES)));
        m.lastOtp = otp;
        System.out.println("[stand-in SMS] to " + m.phone + " (national ID " + m.nationalId + "): your Farmer "
                + purpose + " code is " + otp + ", valid for " + OTP_MINUTES + " minutes.");
    }

    // ---- auth/member ----

    Object login(Req r) {
        JsonObject b = r.body();
        String id = required(b, "username"), password = required(b, "password");
        Member m = data.member(id);
        check(m != null && m.nationalId.equals(id) && password.equals(m.password), 401, "Wrong national ID or password");
        String token = UUID.randomUUID().toString();
        sessions.put(token, m);
        return obj("access_token", token, "token_type", "bearer", "refresh_token", UUID.randomUUID().toString(),
                "expires_in", 86400L, "scope", "read write", "jti", UUID.randomUUID().toString(),
                "farmer_code", m.code, "first_name", m.firstName, "last_name", m.lastName,
                "email", m.email, "phone", m.phone, "status", m.status);
    }

    /** A refusal is a 2xx with success=false: the app then opens ActivityLogin404. */
    Object signUp(Req r) {
        JsonObject b = r.body();
        String id = required(b, "national_id"), phone = required(b, "phone");
        Member m = data.member(id);
        if (m == null || !m.nationalId.equals(id)) {
            return obj("success", false, "status", 200, "message", "No cooperative member has national ID " + id);
        }
        if (!Data.phoneKey(m.phone).equals(Data.phoneKey(phone))) {
            return obj("success", false, "status", 200, "message", "That phone number is not the one the cooperative holds");
        }
        sendOtp(m, "sign-up");
        return ok("An OTP has been sent to " + m.phone, obj("code", m.code, "phone", m.phone, "national_id", m.nationalId));
    }

    Object validateOtp(Req r) {
        String otp = r.query("otp"), code = r.query("code");
        Otp sent = code == null ? null : otps.get(code);
        check(sent != null && otp != null && sent.value().equals(otp.trim())
                && LocalDateTime.now().isBefore(sent.expires()), 400, "The OTP is wrong or has expired");
        otps.remove(code);
        String token = UUID.randomUUID().toString();
        resetTokens.put(code, token);
        return ok("OTP confirmed", obj("password_reset_token", token));
    }

    /** The app checks "status": 200 in the body. */
    Object resetPassword(Req r) {
        JsonObject b = r.body();
        String code = required(b, "user_code"), token = required(b, "password_reset_token");
        check(token.equals(resetTokens.get(code)), 400, "The password reset token is not valid");
        Member m = data.memberByCode(code);
        m.password = required(b, "password");
        resetTokens.remove(code);
        return obj("id", data.members.indexOf(m) + 1, "status", 200, "expires_in", 0L, "success", true,
                "message", "Password set");
    }

    Object forgotPassword(Req r) {
        String id = required(r.body(), "username");
        Member m = data.member(id);
        check(m != null && m.nationalId.equals(id), 404, "No member has national ID " + id);
        sendOtp(m, "password reset");
        return ok("An OTP has been sent to " + m.phone, obj("code", m.code));
    }

    // ---- farmer ----

    Object cooperatives(Req r) {
        Member me = auth(r);
        check(me.nationalId.equals(r.path(1)), 403, "You can list only your own cooperatives");
        return ok("OK", me.memberships.stream().map(ms -> obj("code", ms.code, "farmer_code", ms.farmerCode, "national_id", me.nationalId,
                    "first_name", me.firstName, "last_name", me.lastName, "surname", me.surname,
                    "full_name", me.firstName + " " + me.surname + " " + me.lastName,
                    "member_number", ms.memberNumber, "phone", me.phone, "email", me.email,
                    "route_name", ms.route, "physical_address", me.physicalAddress,
                    "subcounty_name", me.subcounty, "county_name", me.county, "status", me.status,
                    "cooperative_code", ms.coop.code, "cooperative_reg_number", ms.coop.regNumber,
                    "cooperative_name", ms.coop.name, "financial_institution_name", ms.bankName,
                    "financial_institution_branch", ms.bankBranch,
                    "financial_institution_account_name", ms.bankAccountName,
                    "financial_institution_account_number", ms.bankAccountNumber,
                    "advance_limit", data.availableLimit(ms), "account_balance", data.accountBalance(ms),
                    "total_milk_collection", Data.money(ms.collections.stream().mapToDouble(c -> c.litres).sum())))
                .toList());
    }

    /** Newest first. */
    private static List<Collection> collectionsIn(Membership ms, String period) {
        return ms.collections.stream().filter(c -> inPeriod(c.at, period))
                .sorted(Comparator.comparing((Collection c) -> c.at).reversed()).toList();
    }

    Object collections(Req r) {
        Membership ms = own(auth(r), r.query("farmerCode"));
        return ok("OK", collectionsIn(ms, period(r)).stream().map(c -> obj("code", c.code, "grader_name", ms.coop.grader, "cooperative_name", ms.coop.name,
                    "farmer_code", ms.code, "farmer_cooperative_code", ms.farmerCode,
                    "farmer_name", ms.member.fullName(), "collection_date", c.at.format(DATE_TIME), "unit", "L",
                    "collection_period", c.session, "rate", c.rate, "quantity", c.litres, "total_value", c.value())).toList());
    }

    Object stats(Req r) {
        Membership ms = own(auth(r), r.query("farmerCode"));
        String period = period(r);
        Map<String, Double> litres = new HashMap<>(Map.of("MORNING", 0.0, "AFTERNOON", 0.0, "EVENING", 0.0));
        collectionsIn(ms, period).forEach(c -> litres.merge(c.session, c.litres, Double::sum));
        double advanced = ms.advances.stream().filter(a -> a.disbursed() && inPeriod(a.disbursedOn, period))
                .mapToDouble(a -> a.principle).sum();
        return ok("OK", obj("collections", Data.money(litres.values().stream().mapToDouble(d -> d).sum()),
                "account_balance", data.accountBalance(ms), "advance_limit", data.availableLimit(ms),
                "morning", Data.money(litres.get("MORNING")), "afternoon", Data.money(litres.get("AFTERNOON")),
                "evening", Data.money(litres.get("EVENING")), "total_advances", Data.money(advanced)));
    }

    /** Oldest first, each line with the balance after it. */
    Object statement(Req r) {
        Membership ms = own(auth(r), r.query("farmerCode"));
        String period = period(r);
        return ok("OK", data.ledger(ms).stream().filter(e -> inPeriod(e.at(), period)).map(e -> obj(
                "code", "ST-" + e.reference(), "farmer_code", ms.code, "reference_code", e.reference(),
                "monthly_period_code", e.at().format(DateTimeFormatter.ofPattern("yyyy-MM")),
                "transaction_type", e.type(), "description", e.description(), "cr_dr", e.credit() > 0 ? "CR" : "DR",
                "trans_date", e.at().format(DATE_TIME), "quantity", e.quantity(),
                "amount", e.credit() + e.debit(), "advance_limit", data.availableLimit(ms),
                "account_balance", e.balance(), "credit", e.credit(), "debit", e.debit())).toList());
    }

    // ---- places and purposes ----

    Object counties(Req r) {
        auth(r);
        return ok("OK", data.counties.stream().map(c -> obj("id", c.id, "code", c.code, "name", c.name)).toList());
    }

    Object towns(Req r) {
        auth(r);
        County county = data.counties.stream().filter(c -> c.code.equals(r.path(1))).findFirst()
                .orElseThrow(() -> new ApiError(404, "No county with code " + r.path(1)));
        return ok("OK", county.towns.stream().map(t -> obj("id", t.id, "name", t.name,
                "county_id", String.valueOf(county.id), "county_name", county.name)).toList());
    }

    Object loanPurposes(Req r) {
        auth(r);
        return ok("OK", data.loanPurposes.stream().map(p -> obj("id", p.id, "name", p.name)).toList());
    }

    // ---- credit onboarding ----

    /** is_onboarding_complete is what ActivityDashboard and ActivityAdvances read to decide. */
    Object verifyOnboarding(Req r) {
        Membership ms = own(auth(r), r.path(1));
        Member m = ms.member;
        if (!ms.onboarded) {
            return ok("Not yet onboarded for credit", obj("farmer_code", ms.code, "is_onboarding_complete", false));
        }
        return ok("Onboarded for credit", ms.customer != null ? ms.customer : obj("farmer_code", ms.code,
                "first_name", m.firstName, "last_name", m.lastName, "document_type", "NATIONALID",
                "doc_number", m.nationalId, "phone", m.phone, "email", m.email, "physical_address", m.physicalAddress,
                "account_number", ms.farmerCode, "institution_name", ms.coop.name, "county_name", m.county,
                "is_onboarding_complete", true));
    }

    Object onboard(Req r) {
        JsonObject b = r.body();
        Membership ms = own(auth(r), required(b, "farmer_code"));
        for (String key : List.of("first_name", "last_name", "document_type", "doc_number", "phone", "gender", "dob",
                "emergency_name", "emergency_phone", "emergency_relationship")) {
            required(b, key);
        }
        long townId = (long) number(b, "town_id");
        County county = data.countyOfTown(townId);
        check(county != null, 400, "Choose a town of residence");
        Map<String, Object> customer = new LinkedHashMap<>();
        b.keySet().forEach(key -> customer.put(key, key.equals("town_id") ? (Object) townId : str(b, key)));
        customer.putAll(obj("farmer_code", ms.code, "account_number", ms.farmerCode, "institution_name", ms.coop.name,
                "town_name", county.towns.stream().filter(t -> t.id == townId).findFirst().get().name,
                "county_id", String.valueOf(county.id), "county_name", county.name, "is_onboarding_complete", true));
        ms.customer = customer;
        ms.onboarded = true;
        return ok("Onboarding complete", customer);
    }

    // ---- advances ----

    Object charges(Req r) {
        Membership ms = own(auth(r), r.query("farmerCode"));
        double amount = number(String.valueOf(r.query("requestedAmount")), "requestedAmount");
        check(amount > 0, 400, "Enter an amount above zero");
        Data.Quote q = data.quote(amount);
        return ok("Charges for " + kes(amount) + " from " + ms.coop.name, obj(
                "due_date", LocalDate.now().plusDays(data.rates.termDays).format(DAY), "principle", q.principle(),
                "interest_rate", q.rate(), "interest", q.interest(), "charges", q.charges(), "total_amount", q.total()));
    }

    /** Payments go to charges first, then interest, then the principle. */
    private static Map<String, Object> advanceJson(Advance a) {
        Membership ms = a.owner;
        Data.Quote q = a.quote;
        String message = switch (a.status) {
            case "PENDING" -> "Awaiting approval";
            case "APPROVED" -> "Active, due " + a.dueDate.format(DAY);
            case "CLOSED" -> "Paid in full";
            case "DEFAULTED" -> "Overdue since " + a.dueDate.format(DAY);
            default -> a.status;
        };
        return obj("transaction_number", a.number, "account_number", ms.farmerCode,
                "customer_name", ms.member.fullName(), "institution_name", ms.coop.name,
                "institution_code", ms.coop.code, "disbursement_channel", a.channel,
                "disbursement_channel_account_number", "BANK".equals(a.channel) ? ms.bankAccountNumber : ms.member.phone,
                "requested_on", a.requestedOn.format(DAY), "disbursed_on", a.disbursedOn == null ? null : a.disbursedOn.format(DAY),
                "due_date", a.dueDate.format(DAY), "purpose_name", a.purposeName, "who_to_pay", a.whoToPay,
                "status", a.status, "status_msg", message, "principle", a.principle,
                "principle_paid", Data.money(Math.max(0, a.amountPaid - q.charges() - q.interest())),
                "charges", q.charges(), "interest_rate", q.rate(), "interest", q.interest(),
                "interest_paid", Data.money(Math.min(Math.max(0, a.amountPaid - q.charges()), q.interest())),
                "amount_paid", a.amountPaid, "balance", a.balance(), "total_amount", q.total());
    }

    /** Without status, all of the membership's advances; newest first. */
    Object advances(Req r) {
        Membership ms = own(auth(r), r.query("farmerCode"));
        String status = r.query("status");
        return obj("success", true, "status", 200, "data", ms.advances.stream()
                .filter(a -> status == null || status.equalsIgnoreCase(a.status))
                .sorted(Comparator.comparing((Advance a) -> a.requestedOn).reversed()).map(Api::advanceJson).toList());
    }

    Object requestAdvance(Req r) {
        Member me = auth(r);
        JsonObject b = r.body();
        Membership ms = own(me, required(b, "farmer_code"));
        double amount = Data.money(number(b, "requested_amount"));
        Data.Purpose purpose = data.purpose((long) number(b, "purpose_id"));
        String other = str(b, "other_purpose"), channel = str(b, "disbursement_channel");
        check(ms.onboarded, 403, "Complete credit onboarding before requesting an advance");
        check(amount > 0, 400, "Enter an amount above zero");
        check(purpose != null, 400, "Choose the purpose of the advance");
        boolean isOther = "Other".equalsIgnoreCase(purpose.name);
        check(!isOther || (other != null && !other.isEmpty() && !"Other".equalsIgnoreCase(other)), 400,
                "Describe the purpose of the advance");
        check("MPESA".equals(channel) || "BANK".equals(channel), 400, "disbursement_channel must be MPESA or BANK");
        String whoToPay = required(b, "who_to_pay");
        double available = data.availableLimit(ms);
        check(amount <= available, 400, "The amount is above your available advance limit of " + kes(available));
        Advance a = new Advance();
        a.number = "ADV-" + nextAdvance++;
        a.status = "PENDING";
        a.owner = ms;
        a.principle = amount;
        a.purposeId = purpose.id;
        a.purposeName = isOther ? other : purpose.name;
        a.channel = channel;
        a.whoToPay = whoToPay;
        a.requestedOn = LocalDateTime.now().withNano(0);
        a.dueDate = LocalDate.now().plusDays(data.rates.termDays);
        a.quote = data.quote(amount);
        ms.advances.add(a);
        return ok("Advance " + a.number + " of " + kes(amount) + " requested; it is pending approval", obj(
                "requested_amount", amount, "payment_account", advanceJson(a).get("disbursement_channel_account_number"),
                "cooperative_code", ms.coop.code, "account_name", me.fullName(), "farmer_cooperative_code", ms.farmerCode,
                "disbursement_type", channel, "purpose", a.purposeName));
    }

    /** Stands in for an M-Pesa STK push that the member completes at once. */
    Object payAdvance(Req r) {
        Member me = auth(r);
        JsonObject b = r.body();
        Advance a = data.advance(required(b, "loan_id"));
        check(a != null, 404, "No advance with that number");
        check(a.owner.member == me, 403, "That advance belongs to another member");
        check("APPROVED".equals(a.status) || "DEFAULTED".equals(a.status), 400,
                "Only active or defaulted advances can be paid; this one is " + a.status);
        check("MPESA".equalsIgnoreCase(str(b, "channel")), 400, "Payments are taken by M-Pesa only");
        String phone = Data.phoneKey(str(b, "phone"));
        check(phone.matches("[17]\\d{8}"), 400, "Enter a valid M-Pesa phone number");
        double amount = Data.money(number(required(b, "amount"), "amount")), balance = a.balance();
        check(amount > 0, 400, "Enter an amount above zero");
        check(amount <= balance, 400, "The amount is more than the balance of " + kes(balance));
        // The payment is booked and the balance reduced within this same call. A real M-Pesa STK
        // push only starts the request: the member then confirms on the phone, and the result
        // arrives later through a callback.
        a.amountPaid = Data.money(a.amountPaid + amount);
        if (a.balance() == 0) {
            a.status = "CLOSED";
        }
        return obj("success", true, "status", 200,
                "message", "Payment of " + kes(amount) + " received from 254" + phone + "; balance " + kes(a.balance()),
                "data", obj("checkout_request_id", "ws_CO_" + UUID.randomUUID().toString().replace("-", ""),
                        "is_successful", true));
    }
}
