// Stand-in for the Flutter embedding's MessageCodec (not served): a type only, nothing is encoded in-process.
package io.flutter.plugin.common;

/**
 * Declares nothing, while Flutter's has encodeMessage and decodeMessage.
 */
public interface MessageCodec<T> {
}
