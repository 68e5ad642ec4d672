// Stub backend: the game center (game list, game page URLs, tutorial) and the digit sum coin game.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Games extends Area {

    static final int MIN_BET = 10;
    static final double MAX_BET_RATIO = 0.5;
    /** Digit sum rules: {lowest sum, highest sum, multiplier}; other sums lose. */
    static final int[][] DIGIT_SUM_TABLE = {{0, 0, 50}, {1, 3, 10}, {13, 14, 2}, {24, 26, 10}, {27, 27, 50}};
    /** GameLoadingDetectionTypeEnum.NO_ACTION: the game page needs no load detection. */
    static final int DETECTION_NO_ACTION = 1;
    /** The game center's list; "Coin Machine" is the app's own slot machine (the digit sum game), opened without a URL. */
    private static final String[][] GAMES = {{"coin-machine", "Coin Machine"}, {"lucky-wheel", "Lucky wheel"}, {"dice", "Dice"}, {"cards", "Cards"}};
    /** Each game's banner colour (the game center's rows show only the banner): gold, purple, blue, green. */
    private static final int[] BANNER_COLOURS = {0xF9A825, 0x8E24AA, 0x1E88E5, 0x43A047};

    Games(Services services) {
        super(services);
    }

    @Override
    void register(Functions functions) {
        functions.on("getGames", this::getGames);
        functions.on("getGameURL", this::getGameUrl);
        functions.on("setGameCenterTutorialFinished", call -> {
            call.user().flags.put("setGameCenterTutorialFinished", call.data.containsKey("is_finished") ? call.bool("is_finished") : true);
            return Obj.success();
        });
        functions.on("placeBetOnDigitSumGame", this::placeBetOnDigitSumGame);
        for (int i = 0; i < GAMES.length; i++) {
            state.putFile("games/" + GAMES[i][0] + "/banner.png", banner(GAMES[i][1], BANNER_COLOURS[i]), "image/png", null);
        }
    }

    /** A game's banner: its name in white on its colour. */
    private static byte[] banner(String name, int colour) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(colour));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 64));
        java.awt.FontMetrics metrics = g.getFontMetrics();
        g.drawString(name, (image.getWidth() - metrics.stringWidth(name)) / 2,
                (image.getHeight() - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    private Object getGames(Functions.Call call) throws CallError {
        call.user();
        List<Object> items = new ArrayList<>();
        for (String[] game : GAMES) {
            items.add(Obj.of("id", game[0], "name", game[1],
                    "banner_url", services.shapes.url("games/" + game[0] + "/banner.png"),
                    "icon_url", services.shapes.url("games/" + game[0] + "/icon.png")));
        }
        return Obj.of("items", items);
    }

    private Object getGameUrl(Functions.Call call) throws CallError {
        State.User user = call.user();
        String id = call.string("game_id") != null ? call.string("game_id") : call.required("id");
        for (String[] game : GAMES) {
            if (game[0].equals(id)) {
                return Obj.of("game_url", services.server.baseUrl() + "/_stub/pages/game?id=" + id + "&uid=" + user.uid,
                        "detection_type", DETECTION_NO_ACTION);
            }
        }
        throw CallError.notFound("game " + id);
    }

    static int multiplier(int digitSum) {
        for (int[] row : DIGIT_SUM_TABLE) {
            if (digitSum >= row[0] && digitSum <= row[1]) {
                return row[2];
            }
        }
        return 0;
    }

    private Object placeBetOnDigitSumGame(Functions.Call call) throws CallError {
        State.User user = call.user();
        int amount = call.integer("amount", 0);
        if (amount < MIN_BET) {
            throw CallError.denied(CallError.DIGIT_SUM_MINIMUM_BET, "The smallest bet is " + MIN_BET + " coins.");
        }
        services.wallet.requireCoins(user, amount);
        int maxBet = Math.max(MIN_BET, (int) Math.round(user.coins * MAX_BET_RATIO));   // the app's rule: rounded
        if (amount > maxBet) {
            throw new CallError("INVALID_ARGUMENT", "bet too high", CallError.IGNORED, "The largest bet now is " + maxBet + " coins.");
        }
        services.wallet.charge(user, amount);
        services.push(user.uid, "game_bet", Obj.of("coin_info", services.wallet.coinInfo(user)));
        String drawn = state.randomDigits(3);
        List<Integer> digits = new ArrayList<>();
        int sum = 0;
        for (char digit : drawn.toCharArray()) {
            digits.add(digit - '0');
            sum += digit - '0';
        }
        int multiplier = multiplier(sum);
        int reward = amount * multiplier;
        if (reward > 0) {
            services.wallet.credit(user, reward);
            services.push(user.uid, "game_win", Obj.of("coin_info", services.wallet.coinInfo(user)));
        }
        Map<String, Object> reply = Obj.success("win", reward > 0, "digits", digits, "digitsum", sum, "reward", reward,
                "multiplier", multiplier);
        reply.put("coin_info", services.wallet.coinInfo(user));
        return reply;
    }
}
