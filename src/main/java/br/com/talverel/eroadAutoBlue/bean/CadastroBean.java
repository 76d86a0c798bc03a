/*
 * Stores two numbers and, once at construction, the NumberUtils.digitSum of each in public fields;
 * cpf and uid have no setters, so the sums stay in step with them.
 */
package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.eroadAutoBlue.util.NumberUtils;

public final class CadastroBean {

	private long cpf;
	private long uid;
	public int sumCPF = 0;
	public int sumUid = 0;

	public CadastroBean(long cpf, long uid ) {
		this.cpf = cpf;
		this.uid = uid;
		sumCPF = NumberUtils.digitSum( this.cpf );
		sumUid = NumberUtils.digitSum( this.uid );
	
	}

	 @Override
	public final String toString() {
		return "CadastroBean [cpf=" + cpf + ", uid=" + uid + ", sumCPF="
				+ sumCPF + ", sumUid=" + sumUid + "]";
	}

	
}
