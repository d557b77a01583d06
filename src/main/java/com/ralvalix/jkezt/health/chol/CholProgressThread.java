/*
 * Runs a fixed 20-step animation that adds to the owner's progress and pushes it to the CholView,
 * sleeping 30 ms per step, about 0.6 s in all. The step size and the view's max depend on the
 * owner's value.
 */
package com.ralvalix.jkezt.health.chol;

public final class CholProgressThread extends Thread
{
	final CholProgressAnimator owner;

	public CholProgressThread(CholProgressAnimator animator)
	{
		this.owner = animator;
	}

	@Override
	public final void run()
	{
		int i = 0;
		while (i < 20)
		{
			if (this.owner.value == 6.2D)
			{
				owner.progress += 0.62F;
				this.owner.view.setMax(this.owner.maxValue);
				this.owner.view.setProgress(this.owner.progress, this.owner.offsetX, this.owner.offsetY);
			}
			else if (this.owner.value > 6.2D)
			{
				// Ten steps of 33.5 reach the max of 335.
				owner.progress += 33.5F;
				this.owner.view.setMax(335.0F);
				this.owner.view.setProgress(this.owner.progress, this.owner.offsetX, this.owner.offsetY);
			}
			else if (this.owner.value == 0.0F)
			{
				// A value of zero steps by 36 against a max of 360, so ten steps reach the max.
				owner.progress += 36.0F;
				this.owner.view.setMax(360.0F);
				this.owner.view.setProgress(this.owner.progress, this.owner.offsetX, this.owner.offsetY);
			}
			else
			{
				// For a value of 5.0 each step adds 0.5 against the 6.2 max.
				owner.progress += (float) (owner.value / 10.0D);
				this.owner.view.setMax(this.owner.maxValue);
				this.owner.view.setProgress(this.owner.progress, this.owner.offsetX, this.owner.offsetY);
			}
			try
			{
				Thread.sleep(30L);
			}
			catch (InterruptedException e)
			{
				// An interrupt is only logged; the loop goes on to the next step.
				e.printStackTrace();
			}
			i += 1;
		}
	}
}
