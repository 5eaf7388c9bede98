package com.galsalor.gbankerandroid.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's trial gold ("体验金"): trial money lent by the platform (papers), the gold bought with
 * it (User.expeGoldMg, at costCents), its movements and the profit paid out at each clearing.
 */
public class ExpeAccount {

    /** Trial money received; it lapses at expiresAt. */
    public static class Paper {
        public final long receivedAt;
        public final long moneyCents;
        public final long expiresAt;

        public Paper(long receivedAt, long moneyCents, long expiresAt) {
            this.receivedAt = receivedAt;
            this.moneyCents = moneyCents;
            this.expiresAt = expiresAt;
        }
    }

    /** One movement of trial gold: bought (weight > 0) or sold (weight < 0) at a price. */
    public static class Water {
        public final String id;
        public final long at;
        public final long weightMg;
        public final long priceCentsPerG;

        public Water(String id, long at, long weightMg, long priceCentsPerG) {
            this.id = id;
            this.at = at;
            this.weightMg = weightMg;
            this.priceCentsPerG = priceCentsPerG;
        }
    }

    /** Profit of trial gold paid to the user's balance when it was settled. */
    public static class Clearing {
        public final long at;
        public final long profitCents;

        public Clearing(long at, long profitCents) {
            this.at = at;
            this.profitCents = profitCents;
        }
    }

    public final List<Paper> papers = new ArrayList<>();
    public final List<Water> water = new ArrayList<>();
    public final List<Clearing> clearings = new ArrayList<>();
    /** What the trial gold held now cost, in fen. */
    public long costCents;
}
