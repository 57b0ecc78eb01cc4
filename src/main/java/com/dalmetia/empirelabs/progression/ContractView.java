/*
 * Read-only copy of an order for the client, with have holding the units currently available and
 * daysLeft the remaining days. STREAM_CODEC writes the fields in declaration order and reads them
 * back in that same order; LIST_CODEC wraps it for a whole list.
 */
package com.dalmetia.empirelabs.progression;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

/** Contract snapshot sent to the client. */
public record ContractView(int id, String productId, int units, int have, int minPurity, int packaging,
		long reward, long reputation, long daysLeft, boolean big) {
	/**
	 * Ints go through method_10804 and are read with method_10816, longs through method_10791 and
	 * method_10792, so adding or reordering a field means changing the writer and reader
	 * identically.
	 */
	public static final class_9139<class_2540, ContractView> STREAM_CODEC = class_9139.method_56437(
			(buf, v) -> {
				buf.method_10804(v.id);
				buf.method_10814(v.productId);
				buf.method_10804(v.units);
				buf.method_10804(v.have);
				buf.method_10804(v.minPurity);
				buf.method_10804(v.packaging);
				buf.method_10791(v.reward);
				buf.method_10791(v.reputation);
				buf.method_10791(v.daysLeft);
				buf.method_52964(v.big);
			},
			buf -> new ContractView(buf.method_10816(), buf.method_19772(), buf.method_10816(), buf.method_10816(),
					buf.method_10816(), buf.method_10816(), buf.method_10792(), buf.method_10792(),
					buf.method_10792(), buf.readBoolean()));

	/**
	 * Writes the element count first; the reader uses it both for the loop and to size the list.
	 */
	public static final class_9139<class_2540, List<ContractView>> LIST_CODEC = class_9139.method_56437(
			(buf, list) -> {
				buf.method_10804(list.size());
				for (ContractView v : list) {
					STREAM_CODEC.encode(buf, v);
				}
			},
			buf -> {
				int n = buf.method_10816();
				List<ContractView> list = new ArrayList<>(n);
				for (int i = 0; i < n; i++) {
					list.add(STREAM_CODEC.decode(buf));
				}
				return list;
			});
}
