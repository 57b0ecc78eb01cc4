/*
 * Immutable customer order, saved through CODEC inside each player's profile.
 */
package com.dalmetia.empirelabs.progression;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_7923;

/**
 * A generated customer order.
 *
 * @param packaging {@link com.dalmetia.empirelabs.packaging.PackagingType} ordinal required, or -1 for loose units
 * @param big       one of the occasional large one-off orders
 */
public record Contract(int id, class_1792 product, int units, int minPurity, int packaging,
		long reward, long reputation, long expiresDay, boolean big) {
	/**
	 * packaging and big are optional with defaults -1 and false, so data lacking them loads as a
	 * loose-unit, normal order; product is encoded through the registry codec of
	 * class_7923.field_41178, and all other fields are required.
	 */
	public static final Codec<Contract> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.INT.fieldOf("id").forGetter(Contract::id),
			class_7923.field_41178.method_39673().fieldOf("product").forGetter(Contract::product),
			Codec.INT.fieldOf("units").forGetter(Contract::units),
			Codec.INT.fieldOf("min_purity").forGetter(Contract::minPurity),
			Codec.INT.optionalFieldOf("packaging", -1).forGetter(Contract::packaging),
			Codec.LONG.fieldOf("reward").forGetter(Contract::reward),
			Codec.LONG.fieldOf("reputation").forGetter(Contract::reputation),
			Codec.LONG.fieldOf("expires_day").forGetter(Contract::expiresDay),
			Codec.BOOL.optionalFieldOf("big", false).forGetter(Contract::big)
	).apply(i, Contract::new));
}
