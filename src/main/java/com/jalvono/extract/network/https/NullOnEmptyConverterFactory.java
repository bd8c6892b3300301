package com.jalvono.extract.network.https;

/**
 * An empty reply body becomes null instead of a parse error; the same converter as theone's.
 */
public class NullOnEmptyConverterFactory extends com.common.theone.https.NullOnEmptyConverterFactory {
}
