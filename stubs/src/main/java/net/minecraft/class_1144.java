// Stand-in for Minecraft's SoundManager (class_1144): no audio; records what was played.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        played.add(sound);
    }

    // ---- host side -------------------------------------------------------------------------

    public List<class_1113> playedSounds() {
        return Collections.unmodifiableList(played);
    }

    public void clearPlayed() {
        played.clear();
    }
}
