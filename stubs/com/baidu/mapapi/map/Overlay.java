// Stand-in for the Baidu map SDK: draws no map tiles; not the vendor's code.
package com.baidu.mapapi.map;

/** Something drawn on the map. */
public abstract class Overlay {
}
