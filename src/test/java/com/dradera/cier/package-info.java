/**
 * Robolectric's Conscrypt provider can't make the TLS keys of the replacement server's front (ProxyFront), so the JDK's own
 * security providers serve the tests' https calls.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.dradera.cier;

import org.robolectric.annotation.ConscryptMode;
