package cm.lib.core.in;

/**
 * Stand-in for the CM base library's manager marker: a type that extends it is one shared
 * instance per factory.
 */
public interface ICMMgr {
}
