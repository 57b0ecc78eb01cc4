/*
 * Joins a random first name and a random last name with a single space.
 */
package com.dalmetia.empirelabs.entity;

import net.minecraft.class_5819;

/**
 * Picks a random first and last name for a new employee.
 */
public final class NameGenerator {
    private static final String[] FIRST = {
            "Gus", "Marco", "Tina", "Hector", "Lydia", "Rafael", "Nadia", "Victor",
            "Lena", "Owen", "Rosa", "Dmitri", "Ivy", "Carl", "Mae", "Tomas",
            "Bea", "Felix", "Joy", "Ruben"
    };

    private static final String[] LAST = {
            "Alvarez", "Brennan", "Castillo", "Dorsey", "Ellis", "Fuentes", "Grady",
            "Hollis", "Ibarra", "Jansen", "Keller", "Lomax", "Mendez", "Novak",
            "Ortega", "Pruitt", "Quinn", "Reyes"
    };

    private NameGenerator() {
    }

    /**
     * Each index is drawn below its array's length, giving 20 × 18 = 360 possible names. Nothing
     * stops two employees from getting the same name.
     */
    public static String random(class_5819 random) {
        return FIRST[random.method_43048(FIRST.length)] + " " + LAST[random.method_43048(LAST.length)];
    }
}
