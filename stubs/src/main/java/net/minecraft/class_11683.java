// Stand-in for Minecraft's RenderCommandQueue (class_11683): nothing is drawn; submitted labels are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_11683 {
    /** A name/speech label submitted above an entity. */
    public record SubmittedLabel(class_243 position, class_2561 text, boolean seeThrough, double squaredDistance) {}

    private final List<SubmittedLabel> labels = new ArrayList<>();

    /** Queues a text label at a position relative to the current pose. */
    public void method_73482(class_4587 matrices, class_243 position, int yOffset, class_2561 text, boolean seeThrough,
                             int light, double squaredDistanceToCamera, class_12075 camera) {
        labels.add(new SubmittedLabel(position, text, seeThrough, squaredDistanceToCamera));
    }

    public List<SubmittedLabel> submittedLabels() {
        return Collections.unmodifiableList(labels);
    }
}
