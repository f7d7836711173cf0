/*
 * Client-side automation that presses and releases key bindings on each player tick for cruise
 * control, auto jump and sprint handling. Key and mouse handlers toggle cruise control and the
 * alignment flag, and move armor or a picked block into the held slot through swap. Settings come
 * from static flags on Main. Instance fields such as ccdown, jump, was2tapsprinting and swapready
 * carry state from one event to the next, so these features depend on the same Ticker instance
 * receiving every event. The tick handler only ever clears ccdown; only the input handlers set it.
 */
package com.elmeria.lotrimprovements;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.InputEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.MathHelper;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.lwjgl.input.Keyboard;

/**
 * Client-side input and tick handlers. Instance flags such as ccdown, jump and swapready carry
 * state between events, while cooldown and currentbiome are static and shared.
 */
@SideOnly(Side.CLIENT)
public class Ticker {
	/**
	 * Fetched once at class load and shared by the handlers and the static swap methods.
	 */
	public static Minecraft mc =Minecraft.func_71410_x();
	/**
	 * Holds field_70154_o, recorded while func_70115_ae is true; when field_70154_o later turns
	 * null, the tick handler releases field_74351_w and clears this.
	 */
	Entity ridingentity=null;
	/**
	 * True while cruise control holds field_74351_w pressed through func_74510_a.
	 */
	boolean ccdown=false;
	boolean jump=false;
	/**
	 * Set when field_151444_V is down while func_70051_ag is true; it drives the re-press and
	 * release of field_151444_V in the tick handler.
	 */
	boolean was2tapsprinting=false;
	/**
	 * Marks that field_151444_V was last set through func_74510_a here, so the next tick knows to
	 * release it.
	 */
	boolean sprintdown=false;
	static String currentbiome="";
	/**
	 * Drops by one per START tick until 0, and is set back to 200, with currentbiome emptied,
	 * whenever field_71439_g or field_71441_e is null.
	 */
	static int cooldown=200;
	boolean swapready=true;
	static int startup=200;
	/**
	 * Set by onMouseClick while it acts and cleared when it ends; onKeyPress returns at once while
	 * it is true.
	 */
	boolean clicked=false;
	@SubscribeEvent
	public void onTick(TickEvent.PlayerTickEvent event) {
        // Only the START phase runs, so each step happens once per player tick.
        if (event.phase != TickEvent.Phase.START)return;
        // Every later step dereferences both fields, so with either null the counters reset and
        // the tick ends.
        if (!(((mc.field_71439_g != null) && (mc.field_71441_e != null))))
        {
        	cooldown=200;
        	currentbiome="";
        	return;}
		if (!event.player.field_70170_p.field_72995_K) return; 
		if ((Main.cruiseControlEnabled) &&(mc.field_71474_y.field_74351_w!=null)&&(mc.field_71474_y.field_74368_y!=null))
		{
			if (!((Main.onlyWhenRiding) && (!mc.field_71439_g.func_70115_ae())))
			{
			if (mc.field_71439_g.func_70115_ae()) {
				if (mc.field_71439_g.field_70154_o!= null)
				{
					ridingentity = mc.field_71439_g.field_70154_o;
				}
			}
			// Holding field_74368_y cancels cruise control by releasing field_74351_w.
			if ((mc.field_71474_y.field_74368_y.func_151470_d())) 
			{
				KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), false);
				ccdown=false;
			}
			// With whileGUIOpen off, an open GuiChat or any non-null field_71462_r releases a
			// cruise-held field_74351_w.
			if (((!Main.whileGUIOpen)&&((FMLClientHandler.instance().isGUIOpen(GuiChat.class))||(mc.field_71462_r!= null)))&&(mc.field_71474_y.field_74351_w.func_151470_d())&&(ccdown))
			{
				KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), false);
				ccdown=false;
			}
			}
			// Sits outside the onlyWhenRiding test, so leaving a recorded mount ends cruise
			// control even when that test skipped the block above.
			if ((ridingentity!=null) && (mc.field_71439_g.field_70154_o == null))
			{
				KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), false);
				ccdown=false;
				ridingentity=null;
			}
			}
		// Auto jump and the double-tap sprint handling run only when neither func_70115_ae nor
		// func_70617_f_ is true.
		if ((Main.autoJumpEnabled)&&(mc.field_71474_y.field_151444_V!=null)&&(mc.field_71474_y.field_74314_A!=null)&&(!mc.field_71439_g.func_70115_ae())&&(!mc.field_71439_g.func_70617_f_()))
		{		
			// Skipped while cruise control is on and field_70701_bs is nonzero. The same test
			// guards the sprint re-press below.
			if ((!Main.autoSprintEnabled)&&((!ccdown)||(mc.field_71439_g.field_70701_bs==0)))
			{
				// Second half of a re-press from the end of the previous tick: the binding set
				// there is released again here.
				if ((sprintdown)&&(was2tapsprinting))
				{
					KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false);
		    		sprintdown=false;
				}
			if (mc.field_71474_y.field_151444_V.func_151470_d())
			{
				if (was2tapsprinting)
				{
					was2tapsprinting=false;
					KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false);
					sprintdown=true;
				}
			}
			if ((mc.field_71474_y.field_151444_V.func_151470_d())&&(mc.field_71439_g.func_70051_ag()))
			{
				was2tapsprinting=true;
			}
			}
			// Keyboard.isKeyDown reads the physical key, not the binding. Once the user is not
			// holding it, the press set below is undone and jump rearms.
			if (!Keyboard.isKeyDown(mc.field_71474_y.field_74314_A.func_151463_i()))
			{
				KeyBinding.func_74510_a(mc.field_71474_y.field_74314_A.func_151463_i(), false);
				jump=false;
			}
			if (!jump)
			{
				if (mc.field_71439_g.field_70701_bs!=0)
				{
					
					// A jump is considered only when field_70701_bs is nonzero and all six of
					// these state checks pass.
					if ((!mc.field_71439_g.field_71075_bZ.field_75100_b)&&(mc.field_71439_g.field_70122_E)&&(!mc.field_71439_g.func_70093_af())&&(!mc.field_71439_g.func_70058_J())&&(!mc.field_71439_g.func_70072_I())&& (!mc.field_71439_g.func_70094_T()))
					{
					
				        // The block one above the floored position must be BlockAir to give
				        // headroom.
				        Block block = mc.field_71441_e.func_147439_a((int)Math.floor(mc.field_71439_g.field_70165_t), (int)Math.floor(mc.field_71439_g.field_70163_u+1), (int)Math.floor(mc.field_71439_g.field_70161_v));
				        if (block instanceof BlockAir)
						{
				        	// Either field_74351_w is held or cruise control holds it; with
				        	// onlyWhenRiding set, ccdown alone does not count.
				        	if (((mc.field_71474_y.field_74351_w.func_151470_d()))||((ccdown)&&(!Main.onlyWhenRiding)))
				        	{
	
				        	// position one step ahead in the facing direction, just below eye level
				        	Vec3 vect = null;
				        	// Example: field_70177_z of 100 gives 100*4/360+0.5 = 1.61, floored to
				        	// 1, so facing is 1; -90 gives -0.5, floored to -1, and -1 & 3 is 3.
				        	int facing=(MathHelper.func_76128_c((mc.field_71439_g.field_70177_z * 4F) / 360F + 0.5D) & 3);
								// facing is always 0..3 after the mask, so one of these four
								// branches always assigns vect. The block tests below therefore
								// never see it null.
								if (facing==2)
								{
									// The horizontal offset is field_70701_bs itself, so its sign
									// and size decide how far ahead the test point lands; facing 2
									// offsets along negative z.
									vect=mc.field_71439_g.func_70666_h(0.0F).func_72441_c(0.0F, -0.62d, (-mc.field_71439_g.field_70701_bs));
								}
								else if (facing==3)
								{
									// Facing 3 offsets along positive x.
									vect=mc.field_71439_g.func_70666_h(0.0F).func_72441_c((mc.field_71439_g.field_70701_bs), -0.62d, 0.0F);	
								}
								else if (facing==1)
								{
									// Facing 1 offsets along negative x.
									vect=mc.field_71439_g.func_70666_h(0.0F).func_72441_c((-mc.field_71439_g.field_70701_bs), -0.62d, 0.0F);
								}
								else if (facing==0)
								{
									// Facing 0 offsets along positive z.
									vect=mc.field_71439_g.func_70666_h(0.0F).func_72441_c(0.0F, -0.62d, (mc.field_71439_g.field_70701_bs));
								}
					        	// jump onto a one block step with free headroom
					        	if (((!mc.field_71441_e.func_147439_a((int)Math.floor(vect.field_72450_a), (int)Math.floor(vect.field_72448_b), (int)Math.floor(vect.field_72449_c)).func_149688_o().func_76220_a()))&&((!mc.field_71441_e.func_147439_a((int)Math.floor(vect.field_72450_a), (int)Math.floor(vect.field_72448_b+1), (int)Math.floor(vect.field_72449_c)).func_149688_o().func_76220_a()))&&(mc.field_71441_e.func_147439_a((int)Math.floor(vect.field_72450_a), (int)Math.floor(vect.field_72448_b-1), (int)Math.floor(vect.field_72449_c)).func_149688_o().func_76220_a()))
								{
								// jump stays true, blocking further tests, until the physical-key
								// check above sees the key up; unless the user holds it, that
								// happens on the next tick.
								KeyBinding.func_74510_a(mc.field_71474_y.field_74314_A.func_151463_i(), true);
								jump=true;
								}
				        	}
				        	
						}
					
					}
				}
			}
			if ((!Main.autoSprintEnabled)&&((!ccdown)||(mc.field_71439_g.field_70701_bs==0)))
			{
				 if (mc.field_71474_y.field_151444_V == null) return;
				 // Re-presses field_151444_V when a double-tap sprint ended (binding up,
				 // func_70051_ag false); the next tick's first check releases it again.
				 if ((!mc.field_71474_y.field_151444_V.func_151470_d())&&(!mc.field_71439_g.func_70051_ag())&&(was2tapsprinting))
		    	 {
		    		KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), true);
		    		sprintdown=true;
		    	 }
			}

		}
		if (Main.autoSprintEnabled)
		{
			// This return, like the missing sprint binding one above, also skips the cooldown decrement.
			if ((mc.field_71474_y.field_74368_y == null)||(mc.field_71474_y.field_151444_V == null)) return;
			if (!mc.field_71474_y.field_74368_y.func_151470_d())
			{
		    KeyBinding.func_74510_a(mc.field_71474_y.field_74368_y.func_151463_i(), false);
			}
		     // Any open screen releases field_151444_V and ends the tick, so cooldown is not
		     // decremented.
		     if (FMLClientHandler.instance().isGUIOpen(GuiChat.class)||(mc.field_71462_r!= null)) {
			    KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false); return; }
			 // Otherwise field_151444_V is the inverse of field_74368_y: pressed while it is up
			 // and released while it is held.
			 if (!mc.field_71474_y.field_74368_y.func_151470_d())
			  {
			  KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), true);
			  }
			 else if (mc.field_71474_y.field_74368_y.func_151470_d())
			  {
			  KeyBinding.func_74510_a(mc.field_71474_y.field_151444_V.func_151463_i(), false);
			  }
		}
		// Stops at 0, never negative.
		if (cooldown>0)
		{
			cooldown--;
		}
	}
	
	@SubscribeEvent
	public void onKeyPress (InputEvent.KeyInputEvent event)
	{
		if (clicked) return;
		// Any exception is caught and dropped, so a failure in one step skips the remaining steps
		// for this event.
		try {
		if ((Main.toggleExactAlignment != null) )
		{
	     if (Main.toggleExactAlignment.func_151470_d())
	     {
	    	 Main.showAlignment=!Main.showAlignment;
	     }

		}	
		if ((Main.cruiseControlKey != null) &&(mc.field_71474_y.field_74351_w!=null))
		{
			if ((!Main.onlyWhenRiding) || (mc.field_71439_g.func_70115_ae()))
			{
			if(Main.cruiseControlKey.func_151470_d()) {   
			// Toggle: with ccdown set and field_70701_bs nonzero it releases field_74351_w,
			// otherwise it presses it, so with field_70701_bs at 0 a second press presses again.
			if ((ccdown)&&(mc.field_71439_g.field_70701_bs!=0)){
				KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), false);
				ccdown=false;
				}
			else {
				KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), true);
				ccdown=true;
				}
			}
			}
		}
		if ((Main.backportedArmorSwap)&&(!mc.field_71439_g.field_71075_bZ.field_75098_d))
		{
			 // swapready allows one swap per hold of field_74313_G. It is rearmed only after that
			 // key is seen released.
			 if ((mc.field_71474_y.field_74313_G.func_151470_d())&&(swapready)&&(mc.field_71439_g.func_71045_bC()!=null)&&(mc.field_71439_g.func_71045_bC().func_77973_b() instanceof ItemArmor))
			  { 
				  ItemArmor armor = (ItemArmor)(mc.field_71439_g.func_71045_bC().func_77973_b());
				  // armor slots in the player container start at index 5
				  int armorslot=5+armor.field_77881_a;
				  // For field_77881_a of 2 this passes slot 7, with the current hotbar index
				  // field_70461_c as finalslot.
				  swap(mc.field_71439_g, armorslot, mc.field_71439_g.field_71071_by.field_70461_c);
				  swapready=false;
			  }
			 if (!mc.field_71474_y.field_74313_G.func_151470_d() && !swapready)
			 {
				  swapready=true;
			 }
		}
		if ((Main.backportedBlockPick)&&(!mc.field_71439_g.field_71075_bZ.field_75098_d)&&(mc.field_71474_y.field_74322_I!=null)&&(mc.field_71474_y.field_74322_I.func_151470_d())&&(mc.field_71476_x!=null)&&(mc.field_71476_x.field_72313_a==MovingObjectPosition.MovingObjectType.BLOCK))
		{
			int x = mc.field_71476_x.field_72311_b;
			int y = mc.field_71476_x.field_72312_c;
			int z = mc.field_71476_x.field_72309_d;
	        Block block=mc.field_71441_e.func_147439_a(x, y, z);
	        if (!block.isAir(mc.field_71441_e, x, y, z))
	        {
		        Item blockitem=Item.func_150898_a(block);
				boolean shouldswap=true;
				// Block pick does nothing when any of hotbar slots 0 to 8 already holds blockitem.
				for (int s=0;s<9;s++)
				{
					if (mc.field_71439_g.field_71071_by.func_70301_a(s)!=null)
					{
						if (mc.field_71439_g.field_71071_by.func_70301_a(s).func_77973_b().equals(blockitem))
						{
							shouldswap=false;
							break;
						}
					}
				}
				if (shouldswap)
				{
					// largest matching stack outside the hotbar
					int i=0;
					int size=0;
					int slot=0;
					// i is the index in field_70462_a and only indexes above 8 count; the strict
					// greater-than keeps the first of equal stacks. Example: 16 at index 12 and 64
					// at index 20 pick slot 20.
					for (ItemStack stack: mc.field_71439_g.field_71071_by.field_70462_a)
					{
						if ((stack!=null)&&(blockitem.equals(stack.func_77973_b())))
						{
							if (i>8)
							{
								if (stack.field_77994_a>size)
								{
									size=stack.field_77994_a;
									slot=i;
								}
							}
						}	

						i++;
					}
					// size stays 0 when nothing matched, so slot's default of 0 is never passed.
					if (size>0) swap(mc.field_71439_g, slot, mc.field_71439_g.field_71071_by.field_70461_c);
				}
				
	        }
			
		}
		}
		catch (Exception e)
		{
		}
	}
	/**
	 * Repeats onKeyPress's steps for mouse input and sets clicked whenever it acts.
	 */
	@SubscribeEvent
	public void onMouseClick(InputEvent.MouseInputEvent event)
	{
		try {
		if (Main.toggleExactAlignment != null) {
			if(Main.toggleExactAlignment.func_151470_d())   
			     {
			    	 Main.showAlignment=!Main.showAlignment;
			     }
			// clicked is set whenever toggleExactAlignment exists, pressed or not.
			this.clicked=true;
					}	
			if ((Main.cruiseControlKey != null) &&(mc.field_71474_y.field_74351_w!=null))
			{
				if ((!Main.onlyWhenRiding) || (mc.field_71439_g.func_70115_ae()))
				{
				if(Main.cruiseControlKey.func_151470_d()) {   
				if ((ccdown)&&(mc.field_71439_g.field_70701_bs!=0)){
					KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), false);
					ccdown=false;
					this.clicked=true;
					}
				else {
					KeyBinding.func_74510_a(mc.field_71474_y.field_74351_w.func_151463_i(), true);
					ccdown=true;
					this.clicked=true;
					}
				}
				}
			}
			if ((Main.backportedArmorSwap)&&(!mc.field_71439_g.field_71075_bZ.field_75098_d))
			{
				 if ((mc.field_71474_y.field_74313_G.func_151470_d())&&(swapready)&&(mc.field_71439_g.func_71045_bC()!=null)&&(mc.field_71439_g.func_71045_bC().func_77973_b() instanceof ItemArmor))
				  { 
					  ItemArmor armor = (ItemArmor)(mc.field_71439_g.func_71045_bC().func_77973_b());
					  // armor slots in the player container start at index 5
					  int armorslot=5+armor.field_77881_a;
					  swap(mc.field_71439_g, armorslot, mc.field_71439_g.field_71071_by.field_70461_c);
					  swapready=false;
					  this.clicked=true;
				  }
				 if (!mc.field_71474_y.field_74313_G.func_151470_d() && !swapready)
				 {
					  swapready=true;
				 }
			}
			if ((Main.backportedBlockPick)&&(!mc.field_71439_g.field_71075_bZ.field_75098_d)&&(mc.field_71474_y.field_74322_I!=null)&&(mc.field_71474_y.field_74322_I.func_151470_d())&&(mc.field_71476_x!=null)&&(mc.field_71476_x.field_72313_a==MovingObjectPosition.MovingObjectType.BLOCK))
			{
				int x = mc.field_71476_x.field_72311_b;
				int y = mc.field_71476_x.field_72312_c;
				int z = mc.field_71476_x.field_72309_d;
		        Block block=mc.field_71441_e.func_147439_a(x, y, z);
		        if (!block.isAir(mc.field_71441_e, x, y, z))
		        {
			        Item blockitem=Item.func_150898_a(block);
					boolean shouldswap=true;
					for (int s=0;s<9;s++)
					{
						if (mc.field_71439_g.field_71071_by.func_70301_a(s)!=null)
						{
							if (mc.field_71439_g.field_71071_by.func_70301_a(s).func_77973_b().equals(blockitem))
							{
								shouldswap=false;
								break;
							}
						}
					}
					if (shouldswap)
					{
						// largest matching stack outside the hotbar
						int i=0;
						int size=0;
						int slot=0;
						for (ItemStack stack: mc.field_71439_g.field_71071_by.field_70462_a)
						{
							if ((stack!=null)&&(blockitem.equals(stack.func_77973_b())))
							{
								if (i>8)
								{
									if (stack.field_77994_a>size)
									{
										size=stack.field_77994_a;
										slot=i;
									}
								}
							}	

							i++;
						}
						if (size>0) swap(mc.field_71439_g, slot, mc.field_71439_g.field_71071_by.field_70461_c); 
						// Set even when no stack matched and size stayed 0.
						this.clicked=true;
					}
					
		        }
				
			}
		}
		catch (Exception e)
		{
		}
		// Also reached after the catch, so clicked never stays set after this handler returns.
		this.clicked=false;
	}

	
	 /**
	  * Calls func_78753_a on window field_75152_c with finalslot as the button value and mode
	  * value 2; func_70305_f runs even when field_71442_b is null.
	  */
	 public static void swap(EntityPlayer player, int initialslot, int finalslot)
	    {
	        if (mc.field_71442_b != null)
	        {
	            mc.field_71442_b.func_78753_a(mc.field_71439_g.field_71069_bz.field_75152_c, initialslot, finalslot, 2, player);
	        }

	        mc.field_71439_g.field_71071_by.func_70305_f();
	    }
	 
	 /**
	  * Takes the same steps as swap with the same arguments.
	  */
	 public static void swapArmor(EntityPlayer player, int initialslot, int finalslot)
	    {
	        if (mc.field_71442_b != null)
	        {
	            mc.field_71442_b.func_78753_a(mc.field_71439_g.field_71069_bz.field_75152_c, initialslot, finalslot, 2, player);
	        }

	        mc.field_71439_g.field_71071_by.func_70305_f();
	    }
	}
