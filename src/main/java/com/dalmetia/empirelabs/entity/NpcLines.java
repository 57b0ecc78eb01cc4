/*
 * Holds canned NPC dialogue in a static table filled once when the class loads, keyed by group
 * names such as buyer.greet.haggler, where a trailing segment names a personality. count reports
 * how many lines a group holds, and pick turns a group name into a translation key by drawing a
 * 1-based index within that count, so callers get keys rather than the English text. The order of
 * each English array therefore decides which line gets which number.
 */
package com.dalmetia.empirelabs.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5819;

/**
 * Canned NPC dialogue. English lines are kept per group; every line is also
 * a lang key ({@code npc.empirelabs.<group>.<n>}, 1-based).
 *
 * <p>Three families:</p>
 * <ul>
 *   <li>{@code buyer.*}    — customers</li>
 *   <li>{@code supplier.*} — suppliers</li>
 *   <li>{@code worker.*}   — workers</li>
 * </ul>
 */
public final class NpcLines {
	/**
	 * The LinkedHashMap keeps insertion order, so iterating EN visits groups in the order the
	 * static block adds them, and each array's index i corresponds to key suffix i + 1. The map is
	 * public and mutable, so a later put changes what count and pick see.
	 */
	public static final Map<String, String[]> EN = new LinkedHashMap<>();

	static {
		// ---- Buyers.
		add("buyer.greet.haggler", "Hey. You selling? Don't rip me off.", "What's the damage today?", "I know what this stuff's worth, just so you know.");
		add("buyer.greet.big_spender", "Money's no problem. What you got?", "Yo! Show me the good stuff.", "I'm buying. Big.");
		add("buyer.greet.connoisseur", "I only buy the real thing.", "Let's see if your work is any good.", "Purity talks, everything else walks.");
		add("buyer.greet.regular", "Hey. The usual?", "How's it going?", "You open for business?");
		add("buyer.greet.nervous", "Psst... you holding?", "Keep it quiet, okay?", "Are we good here? Nobody watching?");
		add("buyer.greet.party_animal", "Heyyy! Party's starting!", "Let's gooo! You got something?", "Tonight's gonna be wild!");
		// This group has no personality segment, unlike the greet groups above it.
		add("buyer.greet_again", "Hey, it's you again!", "My favourite dealer!", "Back for more, like always.");

		add("buyer.chatter.haggler", "Prices around here are a joke.", "Bet I can get it cheaper.", "Everything's overpriced these days.");
		add("buyer.chatter.big_spender", "Just got paid.", "Cash, cash, cash.", "Ain't nothing I can't afford.");
		add("buyer.chatter.connoisseur", "Most of the stuff out here is garbage.", "I can tell good product from a mile away.", "Quality. That's all I care about.");
		add("buyer.chatter.regular", "Long day.", "Same old, same old.", "Weather's not bad today.");
		add("buyer.chatter.nervous", "Did you hear something?", "I should not be here...", "Is that a cop?");
		add("buyer.chatter.party_animal", "Who's coming to the party?", "I can't feel my face! Haha!", "Turn the music up!");

		// Thanks groups carry two lines each, so their keys only reach .2; callers need count
		// rather than assuming three lines.
		add("buyer.thanks.haggler", "Still too much, but fine.", "Next time you give me a discount.");
		add("buyer.thanks.big_spender", "Keep the change.", "Pleasure doing business.");
		add("buyer.thanks.connoisseur", "Acceptable. Very acceptable.", "You know your craft.");
		add("buyer.thanks.regular", "Thanks, see you around.", "Appreciate it.");
		add("buyer.thanks.nervous", "Thanks. I was never here.", "Okay, okay, I'm gone.");
		add("buyer.thanks.party_animal", "Yesss! Let's party!", "You're the best!");

		// The situational buyer groups below have no personality segment and hold either two or
		// three lines.
		add("buyer.wait", "You gonna sell or just stand there?", "I ain't got all day.", "Hello? Clock's ticking.");
		add("buyer.leave_impatient", "Forget this. I'm out.", "Waste of my time.", "I'll find someone else.");
		add("buyer.haggle", "Too steep. Come on, cut me a deal.", "That price? Try again, friend.", "No way. Ask me again and maybe.");
		add("buyer.haggle_ok", "Alright, alright. Deal.", "Fine. You drive a hard bargain.");
		add("buyer.inspect_good", "Now THAT is the good stuff.", "Clean. Real clean.");
		add("buyer.inspect_bad", "Hmm... this has been stepped on.", "Cheap stuff. I'll take it, I guess.");
		add("buyer.crowd", "Too many eyes around here...", "Not here, man. Not here.", "This is way too public.");
		add("buyer.hurt", "Hey! What's your problem?!", "Ow! Are you crazy?!", "Back off!");
		add("buyer.refuse", "Nah, not for me.", "That's not what I'm after.", "Pass.");
		add("buyer.broke", "I'm tapped out.", "Can't afford that right now.");
		add("buyer.wake", "Ugh... what happened?", "My head...");
		add("buyer.shop_arrive", "Just browsing...", "What've you got today?", "Nice place.");
		add("buyer.shop_none", "Nothing for me today.", "Maybe next time.");
		add("buyer.leaving", "Later.", "Gotta bounce.", "Peace.");

		// ---- Suppliers.
		add("supplier.greet.professional", "Business first. Take a look.", "Fresh stock, fair prices.");
		// Supplier personalities are professional, shady, paranoid and friendly, and every
		// supplier group has exactly two lines.
		add("supplier.greet.shady", "Psst. Got stuff. Don't ask where from.", "Cheap, quick, no receipts.");
		add("supplier.greet.paranoid", "Quick, before anyone sees us.", "Make it fast. I don't like this place.");
		add("supplier.greet.friendly", "Hey friend! Good to see you!", "My favourite customer! Come see.");

		add("supplier.chatter.professional", "Time is money.", "Reliable supply. That's my promise.");
		add("supplier.chatter.shady", "Fell off a truck, you know?", "Don't tell nobody my prices.");
		add("supplier.chatter.paranoid", "Was that car there before?", "I'm being watched, I swear.");
		add("supplier.chatter.friendly", "Beautiful day for business!", "How's the family?");

		add("supplier.deal.professional", "Pleasure doing business.", "Done. Next?");
		add("supplier.deal.shady", "No refunds.", "You didn't get that from me.");
		add("supplier.deal.paranoid", "Hide that. Now.", "Done. Don't look at me.");
		add("supplier.deal.friendly", "Enjoy! Threw in a little extra.", "Always happy to help!");

		add("supplier.broke", "No cash, no deal.", "Come back when you've got the money.");
		add("supplier.sold_out", "That's all I've got of that.", "Sold out. Should've come sooner.");
		add("supplier.leaving", "I'm gone. You never saw me.", "That's me done. Later.");
		add("supplier.hurt", "Whoa! Not cool!", "You trying to rob me?!");

		// ---- Workers.
		add("worker.greet.hard_worker", "Boss! Everything's running.", "Hey boss, all good here.");
		// Worker personalities are hard_worker, lazy, chatty, grumpy and loyal, with two lines in
		// each group.
		add("worker.greet.lazy", "Oh... hey boss. I was just about to start.", "Boss! I was totally working.");
		add("worker.greet.chatty", "Boss! You won't believe my day!", "Hey boss! Did I tell you about my cousin?");
		add("worker.greet.grumpy", "What now?", "Boss.");
		add("worker.greet.loyal", "Good to see you, boss.", "Whatever you need, boss.");

		add("worker.chatter.hard_worker", "Gotta keep it moving.", "No time to waste.");
		add("worker.chatter.lazy", "Is it break time yet?", "So tired...");
		add("worker.chatter.chatty", "So anyway, then I said...", "You ever think about what fish dream about?");
		add("worker.chatter.grumpy", "Not paid enough for this.", "My back is killing me.");
		add("worker.chatter.loyal", "This crew is family.", "We're gonna build an empire.");

		// Worker event groups from here down have no personality segment, and each holds two
		// lines.
		add("worker.batch_done", "Batch is done, boss.", "Another one, fresh out.");
		add("worker.no_supplies", "We're out of supplies, boss!", "Need ingredients over here!");
		add("worker.delivered", "Dropping this off.", "Delivery done.");
		add("worker.unpaid", "Where's my money?!", "I'm not working for free.");
		add("worker.paid", "Payday!", "Thanks, boss.");
		add("worker.strike", "No pay, no work.", "I'm on strike till I get paid.");
		add("worker.fight", "Not on my watch!", "Get out of here!");
		add("worker.break", "Five minute break...", "Just checking my phone real quick.");
		add("worker.new_role", "New job? On it.", "Got it, boss.");
		add("worker.hired", "Ready to work, boss.", "When do I start?");
		add("worker.hurt", "Hey! I work for you!", "Ow! Watch it!");
		add("worker.sold", "Made a sale.", "Another customer happy.");
	}

	/**
	 * Private constructor: the class only holds the static table and its static helpers.
	 */
	private NpcLines() {}

	/**
	 * Stores the varargs array itself under the group; calling add again with the same group
	 * replaces the earlier lines instead of appending to them.
	 */
	private static void add(String group, String... lines) {
		EN.put(group, lines);
	}

	/**
	 * Returns the number of lines registered for a group, or 0 for an unknown one, which is what
	 * pick relies on to reject groups.
	 */
	public static int count(String group) {
		String[] lines = EN.get(group);
		return lines == null ? 0 : lines.length;
	}

	/** A random line from a group as a lang key ({@code npc.empirelabs.<group>.<n>}), or null for an unknown group. */
	public static String pick(String group, class_5819 random) {
		// A group registered with no lines also gives 0 here, so it returns null just like an
		// unknown group and no zero bound reaches the random draw.
		int n = count(group);
		// The draw is shifted by 1 to match the 1-based keys: for buyer.thanks.regular, n is 2, so
		// the result is npc.empirelabs.buyer.thanks.regular.1 or .2.
		return n == 0 ? null : "npc.empirelabs." + group + "." + (1 + random.method_43048(n));
	}
}
