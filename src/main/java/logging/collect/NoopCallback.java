/*
 * Empty LogArchiver.Callback; ArchiveTask casts the archiver's callback to this type.
 */
package logging.collect;

import logging.collect.archive.LogArchiver;

public final class NoopCallback implements LogArchiver.Callback {
}
