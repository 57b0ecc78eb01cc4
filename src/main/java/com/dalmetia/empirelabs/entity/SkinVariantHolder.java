package com.dalmetia.empirelabs.entity;

/**
 * Exposes the skin variant rolled for an entity.
 */
public interface SkinVariantHolder {
	/**
	 * The value is fixed once rolled for the entity.
	 */
	int skinVariant();
}
