// Stand-in for the XY ad SDK's handler callback (not the real SDK): the stand-in handler needs nothing from it.
package unnamed;

public class XYAdCallback {
}
