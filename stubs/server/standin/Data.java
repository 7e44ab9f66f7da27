/*
 * Stand-in for the app's backend, written for this project, for local runs and tests.
 * The in-memory state: read from data.json by Gson, then linked and dated relative to the day
 * the server starts. Transient fields are worked out here, not read from the file.
 */
package standin;

import com.google.gson.Gson;

import java.io.Reader;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class Data {

    static final class Rates { double interestRatePercent, chargeFixed, chargePercent; int termDays; }

    static final class Cooperative { String code, regNumber, name, grader; double milkRate; }

    static final class Purpose { long id; String name; }

    static final class Town { long id; String name; }

    static final class County { long id; String code, name; List<Town> towns = new ArrayList<>(); }

    static final class Member {
        String code, nationalId, password, phone, firstName, lastName, surname, email;
        String physicalAddress, subcounty, county, status;
        List<Membership> memberships = new ArrayList<>();
        transient String lastOtp;

        String fullName() {
            return firstName + " " + lastName;
        }
    }

    static final class Membership {
        String code, farmerCode, cooperative, memberNumber, route;
        String bankName, bankBranch, bankAccountName, bankAccountNumber;
        double advanceLimit, openingBalance;
        boolean onboarded;
        List<Collection> collections = new ArrayList<>();
        List<Advance> advances = new ArrayList<>();
        transient Member member;
        transient Cooperative coop;
        /** The credit customer as verify-onboarding reports it, set at onboarding. */
        transient Map<String, Object> customer;
    }

    static final class Collection {
        int daysAgo;
        String session;
        double litres, rate;
        transient String code;
        transient LocalDateTime at;

        double value() {
            return money(litres * rate);
        }
    }

    static final class Advance {
        String number, status, channel, whoToPay, purposeName;
        long purposeId;
        double principle, amountPaid;
        int requestedDaysAgo;
        Integer disbursedDaysAgo;
        transient Membership owner;
        transient LocalDateTime requestedOn, disbursedOn;
        transient LocalDate dueDate;
        transient Quote quote;

        double balance() {
            return money(Math.max(0, quote.total() - amountPaid));
        }

        boolean disbursed() {
            return disbursedOn != null && !"PENDING".equals(status) && !"REJECTED".equals(status);
        }

        boolean owing() {
            return "PENDING".equals(status) || "APPROVED".equals(status) || "DEFAULTED".equals(status);
        }
    }

    record Quote(double principle, double rate, double interest, double charges, double total) { }

    /** One statement line: a collection (credit) or a disbursed advance (debit). */
    record Entry(LocalDateTime at, String reference, String type, String description,
                 double quantity, double credit, double debit, double balance) { }

    Rates rates;
    List<Cooperative> cooperatives = new ArrayList<>();
    List<Member> members = new ArrayList<>();
    List<Purpose> loanPurposes = new ArrayList<>();
    List<County> counties = new ArrayList<>();

    static Data load(Reader reader, LocalDate today) {
        Data data = new Gson().fromJson(reader, Data.class);
        for (Member m : data.members) {
            for (Membership ms : m.memberships) {
                ms.member = m;
                ms.coop = data.cooperatives.stream().filter(c -> c.code.equals(ms.cooperative)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("unknown cooperative " + ms.cooperative));
                int n = 0;
                for (Collection c : ms.collections) {
                    c.at = today.minusDays(c.daysAgo).atTime(sessionTime(c.session));
                    c.rate = c.rate > 0 ? c.rate : ms.coop.milkRate;
                    c.code = "MC-" + ms.farmerCode + "-" + (++n);
                }
                for (Advance a : ms.advances) {
                    a.owner = ms;
                    a.requestedOn = today.minusDays(a.requestedDaysAgo).atTime(9, 15);
                    a.disbursedOn = a.disbursedDaysAgo == null ? null : today.minusDays(a.disbursedDaysAgo).atTime(10, 0);
                    a.dueDate = (a.disbursedOn != null ? a.disbursedOn : a.requestedOn).toLocalDate()
                            .plusDays(data.rates.termDays);
                    a.quote = data.quote(a.principle);
                    a.purposeName = data.purpose(a.purposeId).name;
                    a.amountPaid = "CLOSED".equals(a.status) ? a.quote.total() : a.amountPaid;
                }
            }
        }
        return data;
    }

    static LocalTime sessionTime(String session) {
        return switch (session) {
            case "MORNING" -> LocalTime.of(6, 30);
            case "AFTERNOON" -> LocalTime.of(12, 30);
            case "EVENING" -> LocalTime.of(17, 30);
            default -> throw new IllegalStateException("unknown session " + session);
        };
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The last 9 digits, so that 0712.., +254712.. and 254712.. agree. */
    static String phoneKey(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    Quote quote(double principle) {
        double interest = money(principle * rates.interestRatePercent / 100);
        double charges = money(rates.chargeFixed + principle * rates.chargePercent / 100);
        return new Quote(money(principle), rates.interestRatePercent, interest, charges,
                money(principle + interest + charges));
    }

    Member member(String nationalIdOrPhone) {
        String id = nationalIdOrPhone == null ? "" : nationalIdOrPhone.trim(), key = phoneKey(id);
        return members.stream().filter(m -> m.nationalId.equals(id)).findFirst().orElseGet(() -> members.stream()
                .filter(m -> key.length() == 9 && phoneKey(m.phone).equals(key)).findFirst().orElse(null));
    }

    Member memberByCode(String code) {
        return members.stream().filter(m -> m.code.equals(code)).findFirst().orElse(null);
    }

    Stream<Membership> memberships() {
        return members.stream().flatMap(m -> m.memberships.stream());
    }

    /** The app sends the membership's code, and on some paths its farmer code, as farmerCode. */
    Membership membership(String code) {
        return memberships().filter(ms -> ms.code.equalsIgnoreCase(code) || ms.farmerCode.equalsIgnoreCase(code))
                .findFirst().orElse(null);
    }

    Advance advance(String number) {
        return memberships().flatMap(ms -> ms.advances.stream()).filter(a -> a.number.equalsIgnoreCase(number))
                .findFirst().orElse(null);
    }

    Purpose purpose(long id) {
        return loanPurposes.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    County countyOfTown(long townId) {
        return counties.stream().filter(c -> c.towns.stream().anyMatch(t -> t.id == townId)).findFirst().orElse(null);
    }

    /** Collections as credits and disbursed advances as debits, oldest first, with the running balance. */
    List<Entry> ledger(Membership ms) {
        List<Entry> raw = new ArrayList<>();
        for (Collection c : ms.collections) {
            raw.add(new Entry(c.at, c.code, "MILK_COLLECTION", "Milk collection, " + c.session.toLowerCase()
                    + ": " + c.litres + " L at KES " + c.rate + "/L", c.litres, c.value(), 0, 0));
        }
        for (Advance a : ms.advances) {
            if (a.disbursed()) {
                raw.add(new Entry(a.disbursedOn, a.number, "ADVANCE",
                        "Advance " + a.number + " disbursed (" + a.purposeName + ")", 0, 0, a.principle, 0));
            }
        }
        raw.sort(Comparator.comparing(Entry::at));
        List<Entry> out = new ArrayList<>();
        double balance = ms.openingBalance;
        for (Entry e : raw) {
            balance = money(balance + e.credit() - e.debit());
            out.add(new Entry(e.at(), e.reference(), e.type(), e.description(), e.quantity(), e.credit(), e.debit(), balance));
        }
        return out;
    }

    double accountBalance(Membership ms) {
        List<Entry> l = ledger(ms);
        return l.isEmpty() ? ms.openingBalance : l.get(l.size() - 1).balance();
    }

    /** The limit less what is owed on advances, pending ones included. */
    double availableLimit(Membership ms) {
        double owed = ms.advances.stream().filter(Advance::owing).mapToDouble(Advance::balance).sum();
        return money(Math.max(0, ms.advanceLimit - owed));
    }
}
