/*
 * Combines ResultProducer and Source under one interface, both typed by R.
 */
package app.event

import app.Source

interface Bindable<R>: ResultProducer<R>, Source<R>
