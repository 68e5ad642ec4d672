// Stub backend: discover lists of popular users (sections, countries, age filter) and the leaderboards.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Discover extends Area {

    static final int PAGE_SIZE = 20;
    static final int LEADERBOARD_SIZE = 50;
    static final int MIN_AGE = 18;
    static final int MAX_AGE = 100;
    static final long NEW_USER_MILLIS = 7 * 86_400_000L;
    static final long DAY_MILLIS = 86_400_000L;

    /** The countries the server knows, by ISO code. */
    private static final Map<String, String> COUNTRIES = new TreeMap<>();

    static {
        String[][] countries = {{"AR", "Argentina"}, {"BR", "Brazil"}, {"CO", "Colombia"}, {"DE", "Germany"},
                {"EG", "Egypt"}, {"ES", "Spain"}, {"FR", "France"}, {"GB", "United Kingdom"}, {"ID", "Indonesia"},
                {"IN", "India"}, {"IT", "Italy"}, {"JP", "Japan"}, {"KR", "South Korea"}, {"MA", "Morocco"},
                {"MX", "Mexico"}, {"PH", "Philippines"}, {"PL", "Poland"}, {"RU", "Russia"}, {"SA", "Saudi Arabia"},
                {"TR", "Turkey"}, {"UA", "Ukraine"}, {"US", "United States"}, {"VN", "Vietnam"}};
        for (String[] country : countries) {
            COUNTRIES.put(country[0], country[1]);
        }
    }

    Discover(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("getGoddesses", this::getGoddesses);
        functions.on("getDiscoverCountries", this::getDiscoverCountries);
        functions.on("setDiscoverCountries", this::setDiscoverCountries);
        functions.on("getGoddessFeedAgeFilteringSettings", call -> ageFilter(call.user()));
        functions.on("getGoddessFeedAgeFilteringTutorial", call -> {
            Map<String, Object> reply = ageFilter(call.user());
            reply.put("tutorial_text", "Choose the ages of the people you want to see.");
            return reply;
        });
        functions.on("setGoddessFeedAgeFilteringSettings", this::setAgeFilter);
        functions.flag("setGoddessFeedAgeFilteringTutorialSeen");
        functions.on("getLeaderboardForNonPopularUser", this::getLeaderboard);
        functions.on("getPopularUserLeaderboards", this::getPopularUserLeaderboards);
    }

    // ------------------------------------------------------------------------------ countries

    /** APICountryData of a code, or null. */
    Map<String, Object> country(String code) {
        String name = code == null ? null : COUNTRIES.get(code);
        return name == null ? null : Obj.of("code", code, "flag", flag(code), "name", name);
    }

    private static String flag(String code) {
        StringBuilder flag = new StringBuilder();
        for (char letter : code.toUpperCase(Locale.ROOT).toCharArray()) {
            flag.appendCodePoint(0x1F1E6 + letter - 'A');
        }
        return flag.toString();
    }

    @SuppressWarnings("unchecked")
    private List<String> chosenCountries(State.User user) {
        Object chosen = user.preferences.get("discover_countries");
        return chosen instanceof List ? (List<String>) chosen : new ArrayList<>();
    }

    private Object getDiscoverCountries(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<String> chosen = chosenCountries(user);
        List<Object> countries = new ArrayList<>();
        for (Map.Entry<String, String> country : COUNTRIES.entrySet()) {
            int online = 0;
            for (State.User other : popularUsers(user)) {
                if (country.getKey().equals(other.country) && services.social.isOnline(other)) {
                    online++;
                }
            }
            countries.add(Obj.of("iso_code", country.getKey(), "name", country.getValue(),
                    "online_count", online, "selected", chosen.contains(country.getKey())));
        }
        return Obj.of("discover_countries", countries);
    }

    private Object setDiscoverCountries(Functions.Call call) throws CallError {
        State.User user = call.user();
        List<String> chosen = new ArrayList<>();
        for (String code : call.strings("discover_countries")) {
            String upper = code.toUpperCase(Locale.ROOT);
            if (!COUNTRIES.containsKey(upper)) {
                throw CallError.invalidArgument("unknown country " + code);
            }
            chosen.add(upper);
        }
        user.preferences.put("discover_countries", chosen);
        return Obj.success();
    }

    // ------------------------------------------------------------------------------ sections

    /** discover_sections: everyone, new users, verified users, then one per country with popular users. */
    List<Object> sections() {
        List<Object> sections = new ArrayList<>();
        sections.add(section(0, "all", "All", true));
        sections.add(section(3, "new", "New", false));
        sections.add(section(1, "featured", "Featured", false));
        Map<String, String> countries = new TreeMap<>();
        for (State.User user : state.users()) {
            if (user.popular && !user.deleted && user.country != null && COUNTRIES.containsKey(user.country)) {
                countries.put(user.country, COUNTRIES.get(user.country));
            }
        }
        for (Map.Entry<String, String> country : countries.entrySet()) {
            sections.add(section(2, country.getKey(), country.getValue(), false));
        }
        return sections;
    }

    private static Map<String, Object> section(int type, String code, String name, boolean selected) {
        return Obj.of("type", type, "code", code, "name", name, "vip", false, "is_selected", selected);
    }

    List<Object> leaderboardSections() {
        List<Object> sections = new ArrayList<>();
        sections.add(Obj.of("name", "Global", "code", "global"));
        return sections;
    }

    // ------------------------------------------------------------------------------ goddesses

    /** Popular users the viewer may see: not deleted, not the viewer, no block either way. */
    List<State.User> popularUsers(State.User viewer) {
        List<State.User> users = new ArrayList<>();
        for (State.User user : state.users()) {
            if (user.popular && !user.deleted && user != viewer && !services.social.eitherBlocks(user, viewer)) {
                users.add(user);
            }
        }
        return users;
    }

    private Object getGoddesses(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        String section = call.string("section_code");
        boolean liveOnly = call.bool("live");
        List<String> chosen = chosenCountries(viewer);
        int[] ages = ageRange(viewer);
        List<State.User> matching = new ArrayList<>();
        for (State.User user : popularUsers(viewer)) {
            if (liveOnly && user.livestreamId == null) {
                continue;
            }
            if (!inSection(user, section) || (!chosen.isEmpty() && (section == null || "all".equals(section))
                    && !chosen.contains(user.country))) {
                continue;
            }
            int age = Shapes.age(user);
            if (age != 0 && (age < ages[0] || age > ages[1])) {
                continue;
            }
            matching.add(user);
        }
        matching.sort(Comparator.<State.User, Boolean>comparing(user -> user.livestreamId != null)
                .thenComparing(services.social::isOnline)
                .thenComparingLong(user -> user.lastOnlineAt).reversed());
        Obj.Page<State.User> page = Obj.page(matching, call.string("next"), PAGE_SIZE);
        return Obj.of("meta", page.meta(), "goddesses", Obj.list(page.items, user -> services.shapes.entry(user, viewer)));
    }

    private boolean inSection(State.User user, String section) {
        if (section == null || section.isEmpty() || "all".equals(section)) {
            return true;
        }
        if ("new".equals(section)) {
            return now() - user.createdAt < NEW_USER_MILLIS;
        }
        if ("featured".equals(section)) {
            return user.verified;
        }
        return section.equalsIgnoreCase(user.country);
    }

    // ------------------------------------------------------------------------------ age filter

    private int[] ageRange(State.User user) {
        Object filter = user.preferences.get("age_filter");
        return filter instanceof int[] ? (int[]) filter : new int[]{MIN_AGE, MAX_AGE};
    }

    private Map<String, Object> ageFilter(State.User user) {
        int[] range = ageRange(user);
        return Obj.of("min_age", range[0], "max_age", range[1]);
    }

    private Object setAgeFilter(Functions.Call call) throws CallError {
        State.User user = call.user();
        Integer min = call.integer("min_age");
        Integer max = call.integer("max_age");
        if (min == null || max == null || min < MIN_AGE || max > MAX_AGE || min > max) {
            return Obj.of("success", false, "message", "Choose ages from " + MIN_AGE + " to " + MAX_AGE + ".", "extra", null);
        }
        user.preferences.put("age_filter", new int[]{min, max});
        return Obj.of("success", true, "message", null, "extra", null);
    }

    // ------------------------------------------------------------------------------ leaderboards

    /** Popular users ranked by the coins they received since the given time, in an optional country. */
    private List<Map.Entry<State.User, Long>> ranking(long since, String country) {
        Map<State.User, Long> totals = new LinkedHashMap<>();
        for (State.User user : state.users()) {
            if (user.popular && !user.deleted && (country == null || country.equalsIgnoreCase(user.country))) {
                totals.put(user, services.wallet.receivedSince(user, since));
            }
        }
        List<Map.Entry<State.User, Long>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort(Map.Entry.<State.User, Long>comparingByValue().reversed());
        return ranked;
    }

    private Object getLeaderboard(Functions.Call call) throws CallError {
        State.User viewer = call.user();
        long since = now() - (call.integer("interval", 0) == 0 ? DAY_MILLIS : 7 * DAY_MILLIS);
        String code = call.string("selected_section_code");
        String country = code == null || "global".equals(code) ? null : code;
        List<Object> users = new ArrayList<>();
        for (Map.Entry<State.User, Long> entry : ranking(since, country)) {
            State.User user = entry.getKey();
            if (users.size() == LEADERBOARD_SIZE || services.social.eitherBlocks(user, viewer)) {
                continue;
            }
            String picture = services.shapes.pictureUrl(user);
            users.add(Obj.of(
                    "uid", user.uid,
                    "pp_image_url", picture == null ? "" : picture,
                    "pp_thumbnail_url", picture,
                    "full_name", user.name(),
                    "coin_amount", entry.getValue().intValue(),
                    "vip_state", services.wallet.vipState(user),
                    "is_verified", user.verified,
                    "should_listen_inbox_online_status", true));
        }
        return Obj.of("users", users);
    }

    private Object getPopularUserLeaderboards(Functions.Call call) throws CallError {
        State.User user = call.user();
        Map<String, Object> reply = Obj.of();
        for (String period : new String[]{"daily", "weekly"}) {
            List<Map.Entry<State.User, Long>> ranked = ranking(now() - ("daily".equals(period) ? DAY_MILLIS : 7 * DAY_MILLIS), null);
            List<Object> top = new ArrayList<>();
            for (int i = 0; i < ranked.size(); i++) {
                Map<String, Object> item = leaderboardItem(ranked.get(i).getKey(), i + 1, ranked.get(i).getValue());
                if (i < LEADERBOARD_SIZE) {
                    top.add(item);
                }
                if (ranked.get(i).getKey() == user) {
                    reply.put(period + "_own", item);
                }
            }
            reply.put(period + "_top", top);
        }
        return reply;
    }

    private Map<String, Object> leaderboardItem(State.User user, int order, long coins) {
        String picture = services.shapes.pictureUrl(user);
        return Obj.of("order", order, "name", user.name(), "country", country(user.country), "coins", (int) coins,
                "ppImageURL", picture, "ppThumbnailURL", picture);
    }
}
