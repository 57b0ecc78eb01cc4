/*
 * Summary of one PlayerProfile for the client screen, built by of and serialized field by field in
 * STREAM_CODEC. of works out the reputation needed for the next rank, storing -1 when the player
 * is at the last rank.
 */
package com.dalmetia.empirelabs.progression;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

/** Player overview sent to the client. */
public record EmpireOverview(
		int rank, long reputation, long nextRankAt,
		long cleanBalance, long lifetimeRevenue, long unitsSold, long sales, int bestPurity,
		int employees, int businesses, long laundered, long businessIncome, String company) {
	/**
	 * The writer and the reader constructor call must list fields in the same order and with
	 * matching int/long calls, or every later field is read wrongly.
	 */
	public static final class_9139<class_2540, EmpireOverview> STREAM_CODEC = class_9139.method_56437(
			(buf, o) -> {
				buf.method_10804(o.rank);
				buf.method_10791(o.reputation);
				buf.method_10791(o.nextRankAt);
				buf.method_10791(o.cleanBalance);
				buf.method_10791(o.lifetimeRevenue);
				buf.method_10791(o.unitsSold);
				buf.method_10791(o.sales);
				buf.method_10804(o.bestPurity);
				buf.method_10804(o.employees);
				buf.method_10804(o.businesses);
				buf.method_10791(o.laundered);
				buf.method_10791(o.businessIncome);
				buf.method_10814(o.company);
			},
			buf -> new EmpireOverview(buf.method_10816(), buf.method_10792(), buf.method_10792(),
					buf.method_10792(), buf.method_10792(), buf.method_10792(), buf.method_10792(), buf.method_10816(),
					buf.method_10816(), buf.method_10816(), buf.method_10792(), buf.method_10792(), buf.method_19772()));

	/**
	 * Without a company, the name is sent as "".
	 */
	public static EmpireOverview of(PlayerProfile p) {
		return of(p, "");
	}

	/** The company name is kept beside the profile (EmpireData.companyOf); "" when none is set. */
	public static EmpireOverview of(PlayerProfile p, String company) {
		ReputationRank rank = p.rank();
		ReputationRank[] all = ReputationRank.values();
		// Example: rank ordinal 1 reports the threshold of the rank with ordinal 2, while the last
		// rank reports -1.
		long next = rank.ordinal() + 1 < all.length ? all[rank.ordinal() + 1].threshold() : -1;
		return new EmpireOverview(rank.ordinal(), p.reputation(), next, p.cleanBalance(), p.lifetimeRevenue(),
				p.unitsSold(), p.sales(), p.bestPurity(), p.employeeCount(), p.businessCount(),
				p.totalLaundered(), p.businessIncome(), company);
	}
}
