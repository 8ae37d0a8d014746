// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.symbol;

public interface Symbol {
}
