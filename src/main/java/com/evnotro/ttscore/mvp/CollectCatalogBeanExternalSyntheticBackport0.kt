/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.evnotro.ttscore.mvp

class `CollectCatalogBean$$ExternalSyntheticBackport0`
