/*
 * Describes a gift as the server sends it. It adds two client-side fields, isFree and ownerType,
 * and a transient isSelected flag used for on-screen selection. createFreeGift builds a zero-cost
 * placeholder. equals compares the server fields and isFree, but not ownerType,
 * lottieImagesBaseUrl or isSelected.
 */
package com.lordavex.who.api;

import com.google.gson.annotations.SerializedName;
import com.lordavex.who.core.model.APIGiftOwnerType;
import com.lordavex.who.stream.model.APIGiftType;

import java.util.Objects;

import java.util.List;

import javax.annotation.Nullable;

public class APIGift {

    public APIGift() {

    }

    public APIGift(int id, String image, int cost, String name, String animationUrl) {
        this.id = id;
        this.image = image;
        this.cost = cost;
        this.name = name;
        this.animationUrl = animationUrl;
    }
    /**
     * The placeholder has id 0 and cost 0, uses the same string for image and name, and has an
     * empty animation URL. isFree stays false until a caller sets it.
     */
    public static APIGift createFreeGift() {
        return new APIGift(0, "free_gift_image", 0, "free_gift_image", "");
    }

    @SerializedName("id")
    public int id;

    @SerializedName("image")
    public String image;

    @SerializedName("cost")
    public int cost;

    @SerializedName("name")
    public String name;

    @SerializedName("animation_url")
    public String animationUrl;

    @SerializedName("gift_type")
    public APIGiftType giftType;

    @SerializedName("sound")
    public boolean sound;

    @SerializedName("sound_url")
    public String soundUrl;

    @SerializedName("videos")
    public @Nullable
    List<APIGiftVideo> videos;

    @SerializedName("lottie_images_base_url")
    public String lottieImagesBaseUrl;

    /**
     * These fields carry no annotation and are not transient, so by default Gson reads and writes
     * them under their field names.
     */
    public Boolean isFree = false;
    public APIGiftOwnerType ownerType = APIGiftOwnerType.LIVE_STREAM_GIFT;

    /** Selection state of a gift list on screen; not part of the server data. */
    public transient boolean isSelected = false;

    @Override
    public boolean equals(Object o) {
        // The instanceof check also rejects null.
        if (!(o instanceof APIGift)) return false;
        APIGift g = (APIGift) o;
        // For example, two gifts with equal id, cost and name but different soundUrl are unequal,
        // while gifts that differ only in ownerType are equal.
        return g.id == id &&
                g.cost == cost &&
                Objects.equals(g.name, name) &&
                Objects.equals(g.image, image) &&
                Objects.equals(g.animationUrl, animationUrl) &&
                g.giftType == giftType &&
                g.sound == sound &&
                Objects.equals(g.soundUrl, soundUrl) &&
                Objects.equals(g.videos, videos) &&
                g.isFree == isFree;
    }
}
