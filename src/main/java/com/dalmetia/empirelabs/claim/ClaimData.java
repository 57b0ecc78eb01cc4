package com.dalmetia.empirelabs.claim;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * All Tool Cupboard claims for a server, saved with the overworld. Each claim protects a square
 * around its Cupboard while its upkeep is prepaid; once the prepaid time runs out the claim goes
 * dormant (it protects nothing) until someone pays again.
 */
public final class ClaimData extends class_18 {

    /** Fallback half-side, used when the claim-size ladder is empty. */
    public static final int HALF = 8;

    /** Number of claim levels = length of {@code claimSizes}; level {@code 0} is the starting size. */
    public static int levels() {
        int[] sizes = EmpireConfig.get().claimSizes;
        // An empty or missing ladder still counts as one level, so level 0 always exists and
        // halfFor falls back to HALF.
        return sizes == null || sizes.length == 0 ? 1 : sizes.length;
    }

    /**
     * Protection half-side (blocks from the cupboard) for a claim of the given {@code level}, read
     * live from {@code claimSizes}. A claim protects a {@code (2 × half)} square centred on its
     * cupboard — e.g. half=8 → a 16×16 build zone. {@code half} is never below 2.
     */
    public static int halfFor(int level) {
        int[] sizes = EmpireConfig.get().claimSizes;
        if (sizes == null || sizes.length == 0) {
            return HALF; // fallback when no sizes are configured
        }
        // Out-of-range levels clamp to the ends of the ladder, so a saved level above a shortened
        // ladder reads as the largest size instead of throwing.
        int size = sizes[Math.max(0, Math.min(sizes.length - 1, level))];
        // Odd sizes round down and tiny sizes lift to 2: size 17 gives half 8, size 3 gives half
        // 2.
        return Math.max(2, size / 2); // configured size is the full side length; protection = half of it
    }

    public static final class Claim {
        /**
         * Every field but dim, pos and owner is optional with a default, so saves lacking the
         * newer keys still load.
         */
        public static final Codec<Claim> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.STRING.fieldOf("dim").forGetter(c -> c.dimension),
                Codec.LONG.fieldOf("pos").forGetter(c -> c.pos.method_10063()),
                class_4844.field_41525.fieldOf("owner").forGetter(c -> c.owner),
                Codec.STRING.optionalFieldOf("owner_name", "?").forGetter(c -> c.ownerName),
                Codec.unboundedMap(class_4844.field_41525, Codec.STRING).optionalFieldOf("authorized", Map.of()).forGetter(c -> c.authorized),
                Codec.LONG.optionalFieldOf("paid_until", 0L).forGetter(c -> c.paidUntil),
                Codec.BOOL.optionalFieldOf("expiry_notified", false).forGetter(c -> c.expiryNotified),
                Codec.INT.optionalFieldOf("level", 0).forGetter(c -> c.level),
                Codec.LONG.optionalFieldOf("free_until", 0L).forGetter(c -> c.freeUntil),
                Codec.LONG.optionalFieldOf("paid_balance", 0L).forGetter(c -> c.paidBalance)
        ).apply(i, (dim, pos, owner, ownerName, authorized, paidUntil, expiryNotified, level, freeUntil, paidBalance) -> {
            // The constructor adds the owner to authorized first; putAll then overwrites that
            // entry with the saved name, and an empty saved map leaves the owner listed.
            Claim c = new Claim(dim, class_2338.method_10092(pos), owner, ownerName, paidUntil);
            c.authorized.putAll(authorized);
            c.expiryNotified = expiryNotified;
            c.level = level;
            c.freeUntil = freeUntil;
            c.paidBalance = paidBalance;
            return c;
        }));

        public final String dimension;
        public final class_2338 pos;       // the protected square's centre, on the Cupboard block
        public UUID owner;       // mutable: a TC can be taken over
        public String ownerName;       // mutable alongside owner
        /** UUID → name, as listed in the builder menu. */
        public final Map<UUID, String> authorized = new LinkedHashMap<>();
        /** Game-time tick up to which upkeep is prepaid; the claim is dormant past this. */
        public long paidUntil;
        /** Latched so we message the owner about expiry once, not every check. */
        public boolean expiryNotified;
        /**
         * Current claim level — an index into {@code claimSizes}. Larger = a bigger square and a
         * higher upkeep rate; raised by paying {@code claimUpgradeCosts}. Starts at {@code 0}.
         */
        public int level;
        /**
         * Game-time tick up to which the claim runs on its free starter period. Time before this is
         * never refunded. Set at placement.
         */
        public long freeUntil;
        /** Money paid into this claim's upkeep; caps the refund on dismantle. */
        public long paidBalance;

        public Claim(String dimension, class_2338 pos, UUID owner, String ownerName, long paidUntil) {
            this.dimension = dimension;
            // The position is stored as its own immutable value, so later changes to the caller's
            // position cannot move the claim.
            this.pos = pos.method_10062();
            this.owner = owner;
            this.ownerName = ownerName;
            this.paidUntil = paidUntil;
            // A new claim always starts with its owner on the authorized list.
            authorized.put(owner, ownerName);
        }

        /** This claim's protection half-side, from its current {@link #level}. */
        public int half() {
            return halfFor(level);
        }

        public boolean contains(String dim, class_2338 p) {
            // The square is half-open: with half 8 around x=100 it covers x 92 to 107, exactly 16
            // blocks.
            int h = half();
            return dimension.equals(dim)
                    && p.method_10263() >= pos.method_10263() - h && p.method_10263() < pos.method_10263() + h
                    && p.method_10260() >= pos.method_10260() - h && p.method_10260() < pos.method_10260() + h;
        }

        /**
         * True when a square of half-side {@code otherHalf} around {@code cupboard} intersects this
         * claim's square. Squares that merely touch at an edge do <em>not</em> overlap, so
         * neighbouring claims can be adjacent.
         */
        public boolean overlaps(String dim, class_2338 cupboard, int otherHalf) {
            // Centres closer than the summed halves on both axes overlap; at exactly half +
            // otherHalf apart the half-open squares only share an edge.
            return dimension.equals(dim)
                    && Math.abs(cupboard.method_10263() - pos.method_10263()) < half() + otherHalf
                    && Math.abs(cupboard.method_10260() - pos.method_10260()) < half() + otherHalf;
        }

        public boolean active(long now) {
            // Dormant from the tick paidUntil is reached; a claim with paidUntil 0 is dormant from
            // the start.
            return now < paidUntil;
        }
    }

    public static final Codec<ClaimData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Claim.CODEC.listOf().optionalFieldOf("claims", List.of()).forGetter(d -> d.claims)
    ).apply(i, ClaimData::new));

    public static final class_10741<ClaimData> TYPE = new class_10741<>(
            "empirelabs_claims", ClaimData::new, CODEC, null);

    private final List<Claim> claims;

    public ClaimData() {
        this(List.of());
    }

    private ClaimData(List<Claim> loaded) {
        // The decoded list may be immutable, so it is copied into a mutable list that add and
        // remove can change.
        this.claims = new ArrayList<>(loaded);
    }

    public static ClaimData get(MinecraftServer server) {
        // Always read from the overworld's storage, so one list holds claims for every dimension.
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public List<Claim> all() {
        // The live list is returned; callers that remove while iterating it must not use a
        // for-each loop.
        return claims;
    }

    /** The most recently added claim covering {@code p} in {@code dim}, or null. */
    public @Nullable Claim at(String dim, class_2338 p) {
        // Walks backwards so the newest claim wins where claims overlap.
        for (int i = claims.size() - 1; i >= 0; i--) {
            Claim c = claims.get(i);
            if (c.contains(dim, p)) {
                return c;
            }
        }
        return null;
    }

    /** Every claim covering x/z, including unpaid/dormant ones. */
    public List<Claim> allAt(String dim, class_2338 p) {
        List<Claim> out = new ArrayList<>();
        for (Claim c : claims) {
            if (c.contains(dim, p)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The claim whose Cupboard is at exactly this block, or null. */
    public @Nullable Claim byCupboard(String dim, class_2338 cupboard) {
        for (Claim c : claims) {
            if (c.dimension.equals(dim) && c.pos.equals(cupboard)) {
                return c;
            }
        }
        return null;
    }

    public int countOwnedBy(UUID owner) {
        int n = 0;
        for (Claim c : claims) {
            if (c.owner.equals(owner)) {
                n++;
            }
        }
        return n;
    }

    public void add(Claim claim) {
        claims.add(claim);
        // Marks the data dirty so the change is saved.
        method_80();
    }

    public void remove(Claim claim) {
        // Only a removal that actually happened marks the data dirty.
        if (claims.remove(claim)) {
            method_80();
        }
    }
}
