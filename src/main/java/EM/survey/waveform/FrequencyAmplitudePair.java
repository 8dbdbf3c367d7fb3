/*
 * One waveform entry holding a frequency in Hz and an amplitude; a datum points to it by
 * freqAmpID.
 */
package EM.survey.waveform;

import EM.EMItem;

public class FrequencyAmplitudePair implements EMItem {

	private final double frequency;
	private final double amplitude;

	public FrequencyAmplitudePair(double frequency, double amplitude) {
		this.frequency = frequency;
		this.amplitude = amplitude;
	}

	public double getFrequency(){
		return frequency;
	}
}
