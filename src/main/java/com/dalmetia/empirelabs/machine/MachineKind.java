/*
 * Ties each machine kind to a lab tier and the set of recipe processes it can run, and gives every
 * kind a lowercase id that doubles as its serialized name for the codec.
 */
package com.dalmetia.empirelabs.machine;

import com.dalmetia.empirelabs.recipe.ProcessType;
import com.mojang.serialization.Codec;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_3542;

/**
 * Machine kinds, their tier, and the recipe processes each one runs.
 */
public enum MachineKind implements class_3542 {
    // Improvised tier.
    CHEMISTRY_TABLE(LabTier.IMPROVISED, ProcessType.MIXING, ProcessType.HEATING, ProcessType.COOLING, ProcessType.FILTERING),
    DRYING_RACK(LabTier.IMPROVISED, ProcessType.DRYING),
    PACKAGING_STATION(LabTier.IMPROVISED, ProcessType.PACKAGING),
    // Professional tier — dedicated stations; one even refines (Condenser).
    MIXING_STATION(LabTier.PROFESSIONAL, ProcessType.MIXING),
    HEATING_STATION(LabTier.PROFESSIONAL, ProcessType.HEATING),
    COOLING_STATION(LabTier.PROFESSIONAL, ProcessType.COOLING),
    FILTRATION_UNIT(LabTier.PROFESSIONAL, ProcessType.FILTERING),
    CONDENSER(LabTier.PROFESSIONAL, ProcessType.REFINING),
    INDUSTRIAL_DRYER(LabTier.PROFESSIONAL, ProcessType.DRYING),
    // Industrial tier — reactors, separators, an auto-packager.
    INDUSTRIAL_REACTOR(LabTier.INDUSTRIAL, ProcessType.MIXING, ProcessType.HEATING),
    PRESSURE_CHAMBER(LabTier.INDUSTRIAL, ProcessType.COOLING, ProcessType.REFINING),
    INDUSTRIAL_SEPARATOR(LabTier.INDUSTRIAL, ProcessType.FILTERING, ProcessType.DRYING),
    AUTO_PACKAGER(LabTier.INDUSTRIAL, ProcessType.PACKAGING),
    // Super Lab tier.
    SUPER_LAB_CORE(LabTier.SUPER_LAB, ProcessType.MIXING, ProcessType.HEATING, ProcessType.COOLING,
            ProcessType.FILTERING, ProcessType.REFINING, ProcessType.DRYING);

    /**
     * Reads and writes kinds by the name from method_15434, which is the lowercase id.
     */
    public static final Codec<MachineKind> CODEC = class_3542.method_28140(MachineKind::values);

    private final LabTier tier;
    private final Set<ProcessType> processes;

    /**
     * Requiring a first process means no kind can have an empty set; repeated processes collapse
     * in the EnumSet.
     */
    MachineKind(LabTier tier, ProcessType first, ProcessType... rest) {
        this.tier = tier;
        this.processes = EnumSet.of(first, rest);
    }

    public LabTier tier() { return tier; }
    /**
     * The EnumSet keeps processes in ProcessType declaration order.
     */
    public Set<ProcessType> processes() { return processes; }
    /**
     * For example CHEMISTRY_TABLE gives chemistry_table.
     */
    public String id() { return this.name().toLowerCase(Locale.ROOT); }

    @Override
    public String method_15434() { return this.id(); }
}
