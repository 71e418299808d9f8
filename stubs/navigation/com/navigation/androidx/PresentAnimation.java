// Stand-in for the navigation library com.navigation.androidx (not served by any registry):
// the names of the animations a push or pop may ask for. This stand-in switches screens at once,
// so the name only tells which transition the caller meant.
package com.navigation.androidx;

public enum PresentAnimation {
    Push,
    Pop,
    In,
    Out,
    None
}
